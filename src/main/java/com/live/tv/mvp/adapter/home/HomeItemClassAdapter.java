/*
 * Shows HomeClassItemBean entries as item_home_itemclass cells, loaded with Glide, in which only
 * the image is visible.
 */
package com.live.tv.mvp.adapter.home;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.HomeClassItemBean;

import java.util.List;

public class HomeItemClassAdapter extends RecyclerArrayAdapter<HomeClassItemBean> {

    public HomeItemClassAdapter(Context context, List<HomeClassItemBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<HomeClassItemBean> {

        /**
         * Looked up as field initializers, which run after the super constructor has inflated the
         * layout.
         */
        private TextView title = $(R.id.title);

        private ImageView img = $(R.id.img);


        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_itemclass);
        }

        @Override
        public void setData(HomeClassItemBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());
            title.setText(person.getTitle());
            // The title text is still bound, but the view is then hidden, so every cell shows the
            // image alone. Removing this line would make the title appear.
            title.setVisibility(View.GONE);
            // The moren drawable fills the cell while Glide loads the image.
            Glide.with(getContext())
                    .load(person.getImg())
                    .placeholder(R.drawable.moren)
                    .into(img);
        }
    }
}
