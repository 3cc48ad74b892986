/*
 * Binds featured goods into item_top_goods rows showing monthly sales, name, image and current
 * price. Unlike the category grid that uses the same layout, this adapter fills the tv_cancle view
 * with the sales count.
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
import com.live.tv.bean.ShowGoodsBean;

import java.util.List;

public class TopGoodsAdapter extends RecyclerArrayAdapter<ShowGoodsBean.ShowGoods> {
    public TopGoodsAdapter(Context context, List<ShowGoodsBean.ShowGoods> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<ShowGoodsBean.ShowGoods> {
        ImageView img = $(R.id.img);
        TextView tv_name = $(R.id.tv_name);
        TextView tv_price = $(R.id.tv_price);
        TextView tv_sale_num = $(R.id.tv_cancle);

        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_top_goods);
        }

        @Override
        public void setData(ShowGoodsBean.ShowGoods data) {
            super.setData(data);
            // The total-sales value is joined onto a fixed text prefix by string concatenation, so
            // a number or a string both display.
            tv_sale_num.setText("月销量：" + data.getTotal_sales());
            tv_name.setText(data.getGoods_name());
            // The moren drawable stands in until the image loads, so a recycled row does not
            // briefly show the previous goods image.
            Glide.with(getContext()).load(data.getGoods_img()).placeholder(R.drawable.moren).into(img);
            tv_price.setText(data.getGoods_now_price());
        }
    }
}
