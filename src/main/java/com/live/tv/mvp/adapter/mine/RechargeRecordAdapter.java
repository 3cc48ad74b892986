/*
 * Shows recharge history rows, each turning one record into a success line with the amount paid,
 * the diamonds gained and the time.
 */
package com.live.tv.mvp.adapter.mine;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.RechargeBean;

import java.util.List;

public class RechargeRecordAdapter extends RecyclerArrayAdapter<RechargeBean.DataBean> {

    public RechargeRecordAdapter(Context context, List<RechargeBean.DataBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }
    public class ListBeanViewHolder extends BaseViewHolder<RechargeBean.DataBean> {

        private TextView tv_tittle;
        private TextView tv_content;
        private TextView tv_time;


        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_recharge_record);
            tv_tittle = $(R.id.tv_tittle);
            tv_content = $(R.id.tv_content);
            tv_time = $(R.id.tv_time);
        }

        @Override
        public void setData(RechargeBean.DataBean data) {
            // The base setData runs first; the three text views are then filled from this record.
            super.setData(data);

            // For example, an amount of 50 gives "充值成功：金额50元".
            tv_tittle.setText("充值成功：金额" + data.getAmount() + "元");
            // For example, 500 meters is shown as "+500钻石".
            tv_content.setText("+" + data.getMeters() + "钻石");
            tv_time.setText(data.getUptime());
        }
    }
}
