/*
 * Binds LiveHomeClass.ListBean entries to item_home_live rows that show a title, a cover image and
 * a viewer count. The adapter builds one kind of ViewHolder for every view type. The holder finds
 * its three views once and refreshes them from the bean on each bind.
 */
package com.live.tv.mvp.adapter.play;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.LiveHomeClass;

import java.util.List;

public class LiveClassItemAdapter extends RecyclerArrayAdapter<LiveHomeClass.ListBean> {
    public LiveClassItemAdapter(Context context, List<LiveHomeClass.ListBean> listBeanList) {
        super(context, listBeanList);
    }

    // ViewHolder
    public class ViewHolder extends BaseViewHolder<LiveHomeClass.ListBean> {
        private TextView tvName;
        private ImageView iv;
        private TextView tvViewer;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_live);
            tvName = $(R.id.tvName);
            iv = $(R.id.iv);
            tvViewer = $(R.id.tvViewer);
    }

        @Override
        public void setData(LiveHomeClass.ListBean person) {
            // Logs the data position on each bind, which helps trace row recycling.
            Log.i("ViewHolder","position"+getDataPosition());
            tvName.setText(person.getTitle());
            // DiskCacheStrategy.ALL keeps the downloaded image on disk, so scrolling back to a row
            // can reuse it.
            Glide.with(getContext()).load(person.getPlay_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
            // The watch count is joined to a fixed suffix, so a count of 12 shows as 12人在观看.
            tvViewer.setText(person.getWatch_nums()+"人在观看");
        }

}

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }
}
