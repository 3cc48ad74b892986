/*
 * Shows GoodsBean list entries as item_home_item rows: the name, a Glide image cached with
 * DiskCacheStrategy.ALL, the current price after a label and the ￥ sign, and the original price
 * with a strike-through.
 */
package com.live.tv.mvp.adapter.home;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.GoodsBean;

import java.util.List;

public class GoodsListAdapter extends RecyclerArrayAdapter<GoodsBean.ListBean> {

    public GoodsListAdapter(Context context, List<GoodsBean.ListBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<GoodsBean.ListBean> {

        /**
         * These lookups work as field initializers because Java runs them after super(parent,
         * R.layout.item_home_item) has inflated the row.
         */
        private TextView title = $(R.id.item_title);

        private ImageView img = $(R.id.item_img);

        private TextView newPirce = $(R.id.new_pirce);

        private TextView oldPirce = $(R.id.old_pirce);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_item);
        }

        @Override
        public void setData(GoodsBean.ListBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());
            title.setText(person.getGoods_name());
            Glide.with(getContext())
                    .load(person.getGoods_img())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
            newPirce.setText("现价："+"￥" +person.getGoods_now_price());
            oldPirce.setText("￥"+person.getGoods_origin_price());
            // The flags are set on every bind, not once, so the strike-through stays on whichever
            // recycled view shows the original price. setFlags also clears any other paint flags.
            oldPirce.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        }
    }
}
