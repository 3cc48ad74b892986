/*
 * Binds merchant list entries into rows built from list_live_item, where each row shows either a
 * merchant profile or a live entry. The choice is made per row from the entry's live id. The rest
 * of the work is done by RecyclerArrayAdapter: it calls OnCreateViewHolder to build a ViewHolder,
 * then calls setData with the item at that position.
 */
package com.live.tv.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.ShoppingBean;

import java.util.List;

public class AnchorListAdapter extends RecyclerArrayAdapter<ShoppingBean.MerchantsListBean> {
    public AnchorListAdapter(Context context, List<ShoppingBean.MerchantsListBean> objects) {
        super(context, objects);
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<ShoppingBean.MerchantsListBean> {
        /**
         * These field initializers run after the super constructor has inflated list_live_item, so
         * each lookup finds a view inside that item layout.
         */
        ImageView iv = $(R.id.iv);
        TextView tvTitle = $(R.id.tvTitle);
        TextView tvName = $(R.id.tvName);
        TextView tvViewer = $(R.id.tvViewer);
        TextView home_void_title = $(R.id.home_void_title);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_live_item);
        }

        @Override
        public void setData(ShoppingBean.MerchantsListBean data) {
            tvName.setText(data.getMerchants_name());
            // A live id of exactly "0" shows fans count, merchant description and hides the title
            // badge. Any other value, including null because "0".equals(null) is false, shows
            // total sales, the live title and the badge.
            if ("0".equals(data.getLive_id())) {
                tvViewer.setText(data.getFans_count());
                Glide.with(getContext()).load(data.getMerchants_img()).into(iv);
                // Both branches set the visibility explicitly because holders are recycled, and a
                // row last bound in the other branch would otherwise keep its old visibility.
                home_void_title.setVisibility(View.GONE);
                tvTitle.setText(data.getMerchants_content());
            } else {
                tvViewer.setText(data.getTotal_sales());
                Glide.with(getContext()).load(data.getMerchants_img()).into(iv);
                home_void_title.setVisibility(View.VISIBLE);
                tvTitle.setText(data.getTitle());
            }

        }

    }


}
