package com.live.tv.view.live;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.hyphenate.chat.EMMessage;
import com.live.tv.R;
import com.live.tv.bean.AnchorBean;

/**
 * The private messages of the user in the live room. The IM client has chat rooms only, so there
 * are none to list and the listener is never called.
 */
public class NewsDialogFragment extends DialogFragment {

    private OnOnclickListener onclickListener;

    public interface OnOnclickListener {
        void sixin(AnchorBean anchorBean);

        void xiaoxi(EMMessage message);
    }

    public void setclickListener(OnOnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_news, container, false);
    }
}
