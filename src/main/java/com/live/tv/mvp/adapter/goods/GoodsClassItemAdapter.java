/*
 * Binds the goods entries of a GoodsHomeClass into rows of the item_home_item layout for an
 * EasyRecyclerView list. Each row shows the name, a Glide image cached on disk, the current price
 * after a label and the ￥ sign, and the original price struck through.
 */
package com.live.tv.mvp.adapter.goods;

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
import com.live.tv.bean.GoodsHomeClass;

import java.util.List;

public class GoodsClassItemAdapter extends RecyclerArrayAdapter<GoodsHomeClass.GoodsBeanBean> {

    public GoodsClassItemAdapter(Context context, List<GoodsHomeClass.GoodsBeanBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<GoodsHomeClass.GoodsBeanBean> {

        /**
         * Field initializers run after the super constructor has inflated item_home_item, so $()
         * can look up these views here instead of in the constructor body.
         */
        private TextView title = $(R.id.item_title);

        private ImageView img = $(R.id.item_img);

        private TextView newPirce = $(R.id.new_pirce);

        private TextView oldPirce = $(R.id.old_pirce);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_item);
        }

        @Override
        public void setData(GoodsHomeClass.GoodsBeanBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());
            title.setText(person.getGoods_name());
            Glide.with(getContext())
                    .load(person.getGoods_img())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
            newPirce.setText("现价："+"￥" +person.getGoods_now_price());
            oldPirce.setText("￥"+person.getGoods_origin_price());
            // setFlags replaces every paint flag with just strike-through and anti-aliasing. It is
            // reapplied on each bind, so a recycled row always keeps the old price crossed out.
            oldPirce.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        }
    }
}
