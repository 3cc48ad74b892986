/*
 * Binds goods entries of a home category into item_top_goods rows showing name, image and current
 * price. The image is loaded with a placeholder so a recycled row does not keep showing the
 * previous item's picture.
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
import com.live.tv.bean.GoodsHomeClass;

import java.util.List;

public class ItemClassGoodsAdapter extends RecyclerArrayAdapter<GoodsHomeClass.GoodsBeanBean> {
    public ItemClassGoodsAdapter(Context context, List<GoodsHomeClass.GoodsBeanBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<GoodsHomeClass.GoodsBeanBean> {
        ImageView img = $(R.id.img);
        TextView tv_name = $(R.id.tv_name);
        TextView tv_price = $(R.id.tv_price);
        TextView tv_sale_num = $(R.id.tv_cancle);

        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_top_goods);
        }

        @Override
        public void setData(GoodsHomeClass.GoodsBeanBean data) {
            super.setData(data);
            tv_name.setText(data.getGoods_name());
            // The moren drawable is shown from the start of each load until the new image arrives,
            // replacing whatever image the recycled view still held.
            Glide.with(getContext()).load(data.getGoods_img()).placeholder(R.drawable.moren).into(img);
            // The price text is shown as given; this row type leaves the tv_cancle view bound to
            // tv_sale_num untouched.
            tv_price.setText(data.getGoods_now_price());
        }
    }
}
