package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;

import com.live.tv.bean.OrderMessageBean;
import com.live.tv.mvp.adapter.mine.OrderMessageAdapter;

import java.util.ArrayList;

/**
 * 订单通知
 * The system notices screen showing the order notices: its own title, adapter and request.
 */
public class OrderMessageFragment extends SystemMessageFragment {

    private OrderMessageAdapter adapter;

    /**
     * type is the list asked for: "1" from ContentActivity.
     */
    public static OrderMessageFragment newInstance(String type) {
        Bundle args = new Bundle();
        OrderMessageFragment fragment = new OrderMessageFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI() {
        tvTitle.setText("订单通知");
        adapter = new OrderMessageAdapter(context, new ArrayList<OrderMessageBean.ListBean>());
        showList(adapter);
    }

    @Override
    void load() {
        getPresenter().getOrderMessageList(map);
    }

    @Override
    public void onOrderMessage(OrderMessageBean orderMessageBean) {
        show(adapter, orderMessageBean.getList());
    }
}
