/*
 * Shows each collected goods with its image, name and price and a cancel label. The adapter only
 * reports which collect_id was tapped and leaves removing it to the listener.
 */
package com.live.tv.mvp.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.MyCollectionBean;

import java.util.List;

/**
 * The collected goods, in the rows of the goods lists; their tv_cancle reads "取消收藏" here, and
 * tapping it reports that row's collect_id to the listener.
 */
public class MyCollectionAdapter extends RecyclerArrayAdapter<MyCollectionBean.ListBean> {

    private onListener listener;

    /**
     * Must be set before a row is tapped, because the handler calls the listener without a check.
     */
    public void setOnDelListener(onListener listener) {
        this.listener = listener;
    }

    public MyCollectionAdapter(Context context, List<MyCollectionBean.ListBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<MyCollectionBean.ListBean> {
        /**
         * These initialisers run right after super() has inflated item_top_goods, so $ already
         * finds the views.
         */
        private ImageView img = $(R.id.img);
        private TextView tv_name = $(R.id.tv_name);
        private TextView tv_price = $(R.id.tv_price);
        private TextView tv_cancle = $(R.id.tv_cancle);

        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_top_goods);
        }

        @Override
        public void setData(final MyCollectionBean.ListBean data) {
            super.setData(data);
            Glide.with(getContext()).load(data.getGoods_img()).placeholder(R.drawable.moren).into(img);
            tv_name.setText(data.getGoods_name());
            // The price is shown as sent, with no currency sign added.
            tv_price.setText(data.getGoods_now_price());
            tv_cancle.setText("取消收藏");
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only collect_id is passed on, not the goods id.
                    listener.OnClick(data.getCollect_id());
                }
            });
        }
    }

    /**
     * Fires one callback per tap, with the id of that row's entry.
     */
    public interface onListener {
        void OnClick(String collect_id);
    }
}
