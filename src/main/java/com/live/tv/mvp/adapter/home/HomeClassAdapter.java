/*
 * Picks one of four row holders for each HomeClassBean by how many seed beans it holds. A class
 * with 3, 4, 5 or 6 seeds gets the matching Home3ViewHolder to Home6ViewHolder. getViewType turns
 * the count into a type constant, and OnCreateViewHolder turns that constant into the holder.
 */
package com.live.tv.mvp.adapter.home;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.bean.HomeClassBean;
import com.live.tv.mvp.adapter.viewholder.Home3ViewHolder;
import com.live.tv.mvp.adapter.viewholder.Home4ViewHolder;
import com.live.tv.mvp.adapter.viewholder.Home5ViewHolder;
import com.live.tv.mvp.adapter.viewholder.Home6ViewHolder;

import java.security.InvalidParameterException;

public class HomeClassAdapter extends RecyclerArrayAdapter<HomeClassBean> {
    /**
     * TYPE_INVALID is 0 and the usable types run from 1 to 4. Only these constants travel between
     * getViewType and OnCreateViewHolder, never the raw count.
     */
    public final static int TYPE_INVALID = 0;
    public final static int TYPE_3 = 1;
    public final static int TYPE_4 = 2;
    public final static int TYPE_5 = 3;
    public final static int TYPE_6 = 4;

    public HomeClassAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        return getItem(position).getSeedBeans().size() == 3 ? TYPE_3 :
                getItem(position).getSeedBeans().size() == 4 ? TYPE_4 :
                        getItem(position).getSeedBeans().size() == 5 ? TYPE_5 :
                                getItem(position).getSeedBeans().size() == 6 ? TYPE_6 : TYPE_INVALID;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<HomeClassBean> holder;
        switch (viewType){
            case TYPE_3:
                holder = new Home3ViewHolder(parent);
                break;
            case TYPE_4:
                holder = new Home4ViewHolder(parent);
                break;
            case TYPE_5:
                holder = new Home5ViewHolder(parent);
                break;
            case TYPE_6:
                holder = new Home6ViewHolder(parent);
                break;
            // TYPE_INVALID lands here, so a bean whose seed list is not 3 to 6 long throws
            // InvalidParameterException when its row is created.
            default:
                throw new InvalidParameterException();
        }
        return holder;
    }
}
