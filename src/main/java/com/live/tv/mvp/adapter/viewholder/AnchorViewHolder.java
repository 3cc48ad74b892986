/*
 * Fills one list_live_item row for an anchor and chooses between two looks by the bean's live_id.
 * When live_id is zero, the row shows the profile: the fan count with a follow icon, the header
 * image and the signature, with the home_void_title label hidden. Any other live_id shows the live
 * room: the watch count with an online icon, the play cover and the room title, with the label
 * shown.
 */
package com.live.tv.mvp.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.live.tv.R;
import com.live.tv.bean.AnchorListBean;

/**
 * Describe:主播列表项
 */
public class AnchorViewHolder extends BaseViewHolder<AnchorListBean.ListBean> {

    ImageView iv;
    TextView tvViewer;
    TextView tvTitle;
    TextView tvName;
    ImageView my_video_icon;
    TextView home_void_title;

    public AnchorViewHolder(ViewGroup parent) {
        super(parent, R.layout.list_live_item);
        iv = $(R.id.iv);

        tvTitle = $(R.id.tvTitle);
        tvName = $(R.id.tvName);
        tvViewer = $(R.id.tvViewer);
        home_void_title = $(R.id.home_void_title);
    }

    @Override
    public void setData(AnchorListBean.ListBean data) {
        tvName.setText(data.getUsername());
        // Both branches set every view they touch, so a recycled row never keeps the icon, image
        // or label of the other state.
        if (data.getLive_id() == 0) {
            tvViewer.setText(data.getFans_count());
            // The icon is set as a start drawable beside the count text, and the other three sides
            // are cleared with 0.
            tvViewer.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.guanzhu3x, 0, 0, 0);
            Glide.with(getContext()).load(data.getHeader_img()).into(iv);
            home_void_title.setVisibility(View.GONE);
            tvTitle.setText(data.getSignature());
        } else {
            tvViewer.setText(data.getWatch_nums());
            tvViewer.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.zaixinrenshu3x, 0, 0, 0);
            Glide.with(getContext()).load(data.getPlay_img()).into(iv);
            home_void_title.setVisibility(View.VISIBLE);
            tvTitle.setText(data.getTitle());
        }
    }
}
