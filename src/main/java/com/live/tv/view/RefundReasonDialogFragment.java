/*
 * Lets the user pick one refund reason from a plain list dialog. The caller sets the list, title
 * and listener through chained setters that each return this, then shows the fragment.
 * onCreateDialog turns the stored beans into item labels, and a tap passes the bean at the tapped
 * index to the listener, after which the list closes.
 */
package com.live.tv.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.live.tv.bean.OrderRefundReasonBean;

import java.util.List;

/**
 * The refund reasons under a title; a tap hands the reason to the listener and closes the list.
 */
public class RefundReasonDialogFragment extends DialogFragment {

    private Context context;
    private List<OrderRefundReasonBean> list;
    private String title;
    private onClickListener listener;

    public RefundReasonDialogFragment(Context context) {
        this.context = context;
    }

    public RefundReasonDialogFragment setList(List<OrderRefundReasonBean> list) {
        this.list = list;
        return this;
    }

    public RefundReasonDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public RefundReasonDialogFragment setOnClickListener(onClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The labels are built in list order, so a tap at index which maps back to the same bean
        // in list. setList must have been called before the dialog is shown, because the list is
        // read here.
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getReason_name();
        }
        return new AlertDialog.Builder(context).setTitle(title).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener must be set before a row is tapped, because the tap calls it
                // directly.
                listener.onclick(list.get(which));
            }
        }).create();
    }

    public interface onClickListener {
        void onclick(OrderRefundReasonBean bean);
    }
}
