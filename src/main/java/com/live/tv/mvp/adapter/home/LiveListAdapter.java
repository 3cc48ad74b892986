/*
 * Shows BackLiveBean entries as item_shop_live rows with a title, start date, viewer count and a
 * cover image loaded by Glide. The date and the count each follow their own label.
 */
package com.live.tv.mvp.adapter.home;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.BackLiveBean;

import java.util.List;

public class LiveListAdapter extends RecyclerArrayAdapter<BackLiveBean.ListBean> {

    public LiveListAdapter(Context context, List<BackLiveBean.ListBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<BackLiveBean.ListBean> {

        /**
         * Field initializers run after super() has inflated item_shop_live, which is why $() can
         * find these views here.
         */
        private TextView title = $(R.id.title);

        private ImageView img = $(R.id.img);

        private TextView time = $(R.id.time);

        private TextView nums = $(R.id.nums);


        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_shop_live);
        }

        @Override
        public void setData(BackLiveBean.ListBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());
            title.setText(person.getTitle());
            // The date and play number are joined to their labels by string concatenation, so a
            // null value shows as "null" after the label.
            time.setText("开播时间："+person.getDate());
            nums.setText("在线人数："+person.getPlay_number());
            // The moren drawable stands in until play_img has loaded.
            Glide.with(getContext())
                    .load(person.getPlay_img())
                    .placeholder(R.drawable.moren)
                    .into(img);
        }
    }
}
