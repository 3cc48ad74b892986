/*
 * Shows order notifications as rows, one per message: time, goods name, a message label, the order
 * number and the goods image. Every field except the time and message comes from the nested goods
 * object, so each item needs a non-null goods.
 */
package com.live.tv.mvp.adapter.mine;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.OrderMessageBean;

import java.util.List;

public class OrderMessageAdapter extends RecyclerArrayAdapter<OrderMessageBean.ListBean> {

    public OrderMessageAdapter(Context context, List<OrderMessageBean.ListBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is passed into the holder instead of being fixed inside it.
        return new SystemMessaeHolder(parent, R.layout.order_message_item);
    }

    public class SystemMessaeHolder extends BaseViewHolder<OrderMessageBean.ListBean> {

        private TextView message;
        private TextView time;
        private ImageView img;
        private TextView number;
        private TextView type;


        public SystemMessaeHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            message = $(R.id.content);
            time = $(R.id.time);
            img = $(R.id.img);
            number = $(R.id.number);
            type = $(R.id.order_type);
        }

        @Override
        public void setData(OrderMessageBean.ListBean data) {
            time.setText(data.getIntime());
            message.setText(data.getGoods().getGoods_name());
            // The message text goes into the order-type view, while the goods name fills the main
            // content view.
            type.setText(data.getMessage());
            // For example, order number 1001 would show as "订单编号：1001".
            number.setText("订单编号："+data.getGoods().getOrder_no());
            Glide.with(getContext()).load(data.getGoods().getGoods_img()).into(img);
        }
    }
}
