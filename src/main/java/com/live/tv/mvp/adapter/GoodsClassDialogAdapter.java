/*
 * Lists goods categories in a dialog, one dialog_good_class_item row per ShopClassBean, with the
 * category name in its only text view.
 */
package com.live.tv.mvp.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.ShopClassBean;

import java.util.List;

public class GoodsClassDialogAdapter extends RecyclerArrayAdapter<ShopClassBean> {

    public GoodsClassDialogAdapter(Context context, List<ShopClassBean> objects) {
        super(context, objects);
    }



    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<ShopClassBean> {
        private TextView name = $(R.id.name);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.dialog_good_class_item);
        }

        @Override
        public void setData(ShopClassBean data) {
            // Only the name is bound; the row carries no other per-item state, so rebinding a
            // recycled holder needs nothing else reset.
            name.setText(data.getClass_name());

        }
    }


}
