/*
 * Lists BackLiveBean entries in the list_live_item layout and adapts that layout in each holder.
 * The title_name line is shown and its container grown to fit it, while the tvName line is hidden.
 * A title falls back to the autograph string when the entry has none.
 */
package com.live.tv.mvp.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.BackLiveBean;

public class OtherHomeAdapter extends RecyclerArrayAdapter<BackLiveBean.ListBean> {
    /**
     * Read at bind time, so setAutograph has to be called before rows are bound for empty titles
     * to show it.
     */
    private String autograph;

    public OtherHomeAdapter(Context context) {
        super(context);
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<BackLiveBean.ListBean> {
        ImageView my_video_icon;
        ImageView iv = $(R.id.iv);
        TextView tvTitle = $(R.id.tvTitle);
        TextView tvName = $(R.id.tvName);
        TextView tvViewer = $(R.id.tvViewer);
        TextView home_void_title = $(R.id.home_void_title);
        TextView title_name = $(R.id.title_name);
        RelativeLayout rl = $(R.id.rl);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_live_item);
            title_name.setVisibility(View.VISIBLE);
            // This runs once per holder in the constructor, so recycling does not keep growing rl.
            // Example: an rl of 200 px and a title_name of 40 px give 200 + 40 + 3 = 243 px.
            ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
            layoutParams.height = layoutParams.height + title_name.getLayoutParams().height + 3 ;
            rl.setLayoutParams(layoutParams);
            tvName.setVisibility(View.GONE);
        }

        @Override
        public void setData(BackLiveBean.ListBean data) {
            Glide.with(getContext()).load(data.getPlay_img()).into(iv);
            // TextUtils.isEmpty treats both null and "" as a missing title.
            if (TextUtils.isEmpty(data.getTitle())) {
                title_name.setText(autograph);
            } else {
                title_name.setText(data.getTitle());
            }
            tvTitle.setText(data.getDate());
            tvViewer.setText(data.getPlay_number());
            // The viewer count gets a leading icon and 60% opacity, and the home_void_title line
            // is hidden again on each bind.
            tvViewer.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.zaixinrenshu3x, 0, 0, 0);
            tvViewer.setAlpha((float) 0.6);
            home_void_title.setVisibility(View.GONE);
        }
    }
}
