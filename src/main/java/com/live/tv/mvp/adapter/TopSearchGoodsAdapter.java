/*
 * Binds goods search results into item_top_goods rows showing monthly sales, name, image and
 * current price. It matches TopGoodsAdapter except that the image load sets no placeholder.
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
import com.live.tv.bean.TopGoodsBean;

import java.util.List;

public class TopSearchGoodsAdapter extends RecyclerArrayAdapter<TopGoodsBean.GoodsBeanBean> {
    public TopSearchGoodsAdapter(Context context, List<TopGoodsBean.GoodsBeanBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<TopGoodsBean.GoodsBeanBean> {
        ImageView img = $(R.id.img);
        TextView tv_name = $(R.id.tv_name);
        TextView tv_price = $(R.id.tv_price);
        TextView tv_sale_num = $(R.id.tv_cancle);

        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_top_goods);
        }

        @Override
        public void setData(TopGoodsBean.GoodsBeanBean data) {
            super.setData(data);
            // The sales figure goes into the view with id tv_cancle, prefixed by the same fixed
            // text used in the featured-goods list.
            tv_sale_num.setText("月销量：" + data.getTotal_sales());
            tv_name.setText(data.getGoods_name());
            // No placeholder is set here, so a recycled row has no moren image set for the time
            // before the new image loads.
            Glide.with(getContext()).load(data.getGoods_img()).into(img);
            tv_price.setText(data.getGoods_now_price());
        }
    }
}
