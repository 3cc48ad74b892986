/*
 * A bottom-sheet dialog that lists the live room's goods. onCreateView first sets the window
 * layout, then reads the goods list from the arguments and builds the adapter. A tap on a row, or
 * on a row's button, passes that goods to the host's onPay.
 */
package com.live.tv.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.LiveGoodsBean;
import com.live.tv.mvp.adapter.GoodsDialogLiveAdapter;

import java.util.ArrayList;

/**
 * The goods of the live room (argument "LiveGoodsBean"), at the bottom of the screen. A row or its
 * button hands the goods to onPay.
 */
public class AllGoodsLive extends DialogFragment {

    /**
     * The host's listener; it must be set before any row can be tapped, because the taps call it
     * without checking for null.
     */
    private onClickListener onClickListener;

    /**
     * This dialog itself calls only onPay.
     */
    public interface onClickListener {
        void onPay(LiveGoodsBean bean);

        void onDelect(LiveGoodsBean bean);
    }

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_all_goods_live, container, false);
        // requestFeature must run before the dialog's content is set, and DialogFragment sets the
        // content after onCreateView returns, so this step cannot move later.
        setLayout();
        // The arguments must hold a Parcelable list under the key "LiveGoodsBean".
        ArrayList<LiveGoodsBean> goods = getArguments().getParcelableArrayList("LiveGoodsBean");
        final GoodsDialogLiveAdapter adapter = new GoodsDialogLiveAdapter(getActivity(), goods);
        // The row's button and the row itself both lead to onPay.
        adapter.setOnClickListener(new GoodsDialogLiveAdapter.onClickListener() {
            @Override
            public void onTop(LiveGoodsBean goods) {
                onClickListener.onPay(goods);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's current items, so the goods is read at the
                // moment of the tap.
                onClickListener.onPay(adapter.getItem(position));
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Full width at the bottom, with no title.
     */
    private void setLayout() {
        Window window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only the width is changed; the height and the other window attributes keep their values.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }
}
