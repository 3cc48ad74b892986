/*
 * Binds merchants into item_top_shop rows showing monthly sales, name, description and logo. Each
 * bind sets the text views and starts a Glide load, with a placeholder, into the row's image view.
 */
package com.live.tv.mvp.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.ShoppingBean;

import java.util.List;

public class TopShopAdapter extends RecyclerArrayAdapter<ShoppingBean.MerchantsListBean> {
    public TopShopAdapter(Context context, List<ShoppingBean.MerchantsListBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<ShoppingBean.MerchantsListBean> {
        private ImageView iv_img = $(R.id.iv_img);
        private TextView tv_name = $(R.id.tv_name);
        /**
         * Despite its id of tv_level, this view is filled with the merchant description in
         * setData.
         */
        private TextView conten = $(R.id.tv_level);
        private TextView tv_cancle = $(R.id.tv_cancle);
        private TextView tv_sale_num = $(R.id.tv_sale_num);

        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_top_shop);
        }

        @Override
        public void setData(ShoppingBean.MerchantsListBean data) {
            super.setData(data);
            // The total-sales value follows a fixed text prefix, joined by string concatenation.
            tv_sale_num.setText("月销量：" + data.getTotal_sales());
            tv_name.setText(data.getMerchants_name());
            conten.setText(data.getMerchants_content());
            // The moren placeholder covers the logo view until the merchant image loads, so
            // recycled rows do not flash a previous shop's logo.
            Glide.with(getContext()).load(data.getMerchants_img()).placeholder(R.drawable.moren).into(iv_img);
        }
    }
}
