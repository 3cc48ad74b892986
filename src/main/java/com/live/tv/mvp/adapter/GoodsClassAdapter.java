/*
 * Binds GoodsBean list entries into item_top_goods rows showing the goods name, image and current
 * price. Glide loads the image asynchronously into the row's ImageView on each bind.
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
import com.live.tv.bean.GoodsBean;

import java.util.List;

public class GoodsClassAdapter extends RecyclerArrayAdapter<GoodsBean.ListBean> {
    public GoodsClassAdapter(Context context, List<GoodsBean.ListBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<GoodsBean.ListBean> {
        ImageView img = $(R.id.img);
        TextView tv_name = $(R.id.tv_name);
        TextView tv_price = $(R.id.tv_price);
        /**
         * This view sits under the id tv_cancle in the shared item_top_goods layout.
         */
        TextView tv_sale_num = $(R.id.tv_cancle);

        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_top_goods);
        }

        @Override
        public void setData(GoodsBean.ListBean data) {
            super.setData(data);
            tv_name.setText(data.getGoods_name());
            Glide.with(getContext()).load(data.getGoods_img()).into(img);
            // The price value is shown as given, with no currency sign or formatting added.
            tv_price.setText(data.getGoods_now_price());
        }
    }
}
