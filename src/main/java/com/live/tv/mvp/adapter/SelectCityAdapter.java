/*
 * Lists cities as item_city_select rows, each showing the city name from its CityBean.
 */
package com.live.tv.mvp.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.CityBean;

import java.util.List;

public class SelectCityAdapter extends RecyclerArrayAdapter<CityBean> {
    public SelectCityAdapter(Context context, List<CityBean> objects) {
        super(context, objects);
    }

    /**
     * Starts with an empty list; rows appear only once items are added through the
     * RecyclerArrayAdapter methods.
     */
    public SelectCityAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new myViewHolder(parent);
    }

    public class myViewHolder extends BaseViewHolder<CityBean> {
        TextView tv_name = $(R.id.name);
        public myViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_city_select);
        }

        @Override
        public void setData(CityBean data) {
            super.setData(data);
            // The same view is bound to the id name in the layout; nothing else in the row is
            // changed on rebind.
            tv_name.setText(data.getCity());
        }

    }
}
