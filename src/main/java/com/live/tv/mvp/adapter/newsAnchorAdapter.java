/*
 * Shows a strip of avatars, one holder_item_anchor row per HeadImageBean entry, loading each
 * header image with Glide. No text or click handling is bound; each row is only the image.
 */
package com.live.tv.mvp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.HeadImageBean;

import java.util.List;

public class newsAnchorAdapter extends RecyclerArrayAdapter<HeadImageBean.ListBean> {
    public newsAnchorAdapter(Context context, List<HeadImageBean.ListBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<HeadImageBean.ListBean> {
        private ImageView icon = $(R.id.avatar);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.holder_item_anchor);
        }

        @Override
        public void setData(final HeadImageBean.ListBean person) {
            // Logs the data position, excluding headers, on each bind.
            Log.i("ViewHolder", "position" + getDataPosition());
            // The load is started afresh on every bind with no placeholder, so a recycled avatar
            // view gets only this entry's header image once it loads.
            Glide.with(getContext()).load(person.getHeader_img()).into(icon);
        }
    }


}
