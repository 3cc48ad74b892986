/*
 * Binds one live-list row: Glide loads the entry's play image into iv, and the title, user name
 * and watch count fill the three text views. The constructor looks up these four views from
 * list_live_item.
 */
package com.live.tv.mvp.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.live.tv.R;
import com.live.tv.bean.LiveListBean;

public class LiveViewHolder extends BaseViewHolder<LiveListBean.ListBean> {
    ImageView iv;
    TextView tvTitle;
    TextView tvName;
    TextView tvViewer;
    ImageView my_video_icon;
    TextView my_video_address;

    public LiveViewHolder(ViewGroup parent ) {
        super(parent, R.layout.list_live_item);
        iv=$(R.id.iv);
        tvTitle=$(R.id.tvTitle);
        tvName=$(R.id.tvName);
        tvViewer=$(R.id.tvViewer);
    }

    @Override
    public void setData(LiveListBean.ListBean data) {
        // No cache strategy is given here, so Glide's defaults apply, unlike the home block's full
        // disk caching.
        Glide.with(getContext())
                .load(data.getPlay_img())
                .into(iv);
        tvTitle.setText(data.getTitle());
        tvName.setText(data.getUsername());
        tvViewer.setText(data.getWatch_nums());
    }

}
