/*
 * Shows the merchants the user follows as item_my_focus rows with logo, name, description, monthly
 * sales and a cancel control. Tapping that control passes the row's follow id to the onListener
 * registered through setOnSelectListener. Each setData call sets a new click listener that
 * captures the current item, so a recycled row reports the id of the item it now shows.
 */
package com.live.tv.mvp.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.FollowBean;

import java.util.List;

public class FocusListAdapter extends RecyclerArrayAdapter<FollowBean.ListBean>{

    /**
     * Read only when the cancel control is tapped, so it has to be registered before the user can
     * tap a row.
     */
    public onListener selectListener;

    public void setOnSelectListener(onListener selectListener){
        this.selectListener = selectListener;
    }

    public FocusListAdapter(Context context, List<FollowBean.ListBean> objects) {
        super(context, objects);
    }

    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<FollowBean.ListBean> {

        private ImageView iv_img;
        private TextView tv_name,tv_level,tv_sale_num,tv_cancle;
        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_focus);

            iv_img=$(R.id.iv_img);
            tv_name=$(R.id.tv_name);
            tv_level=$(R.id.tv_level);
            tv_sale_num=$(R.id.tv_sale_num);
            tv_cancle=$(R.id.tv_cancle);
        }

        @Override
        public void setData(FollowBean.ListBean data) {
            super.setData(data);
            // DiskCacheStrategy.SOURCE keeps the downloaded original image in Glide's disk cache,
            // and the moren drawable shows until the load completes.
            Glide.with( getContext() )
                    .load( data.getMerchants_img())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.moren)
                    .into( iv_img);
            tv_name.setText(data.getMerchants_name());
            tv_level.setText(data.getMerchants_content());
            // The monthly sales value is appended after the 月销量： prefix exactly as returned.
            tv_sale_num.setText("月销量："+data.getMonth_sales());

            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectListener.OnClick(data.getFollow_id());
                }
            });
        }
    }

    public interface onListener {
        void OnClick(String id);
    }
}
