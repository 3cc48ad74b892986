package com.live.tv.mvp.adapter.goods;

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

/**
 * One goods cell of a two-column grid: image, name and current price. Used for the goods of a
 * mall class (GoodsHomeAdapter) and for "maybe enjoy" (home tab, empty cart).
 */
public class GoodsHomeItemAdapter extends RecyclerArrayAdapter<ShowGoodsBean.ShowGoods> {

    public GoodsHomeItemAdapter(Context context, List<ShowGoodsBean.ShowGoods> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<ShowGoodsBean.ShowGoods> {
        private ImageView img = $(R.id.img);
        private TextView name = $(R.id.tv_name);
        private TextView price = $(R.id.tv_price);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_goods_home);
        }

        @Override
        public void setData(ShowGoodsBean.ShowGoods data) {
            name.setText(data.getGoods_name());
            price.setText("￥" + data.getGoods_now_price());
            Glide.with(getContext()).load(data.getGoods_img()).placeholder(R.drawable.moren).into(img);
        }
    }
}
