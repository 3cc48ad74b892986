/*
 * Shows a mixed list of plain Objects, picking each row's layout from the item's runtime class.
 * getViewType maps the class to one of the TYPE constants. The library then passes that value to
 * OnCreateViewHolder, which builds the matching holder from the viewholder package.
 */
package com.live.tv.mvp.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.bean.AnchorListBean;
import com.live.tv.bean.CollectVideoBean;
import com.live.tv.bean.LiveListBean;
import com.live.tv.bean.VideoResultBean;
import com.live.tv.mvp.adapter.viewholder.AnchorViewHolder;
import com.live.tv.mvp.adapter.viewholder.LiveViewHolder;

import java.security.InvalidParameterException;

public class PersonWithAdAdapter extends RecyclerArrayAdapter<Object> {

    /**
     * These are the values getViewType returns and OnCreateViewHolder switches on, so the two must
     * stay in sync.
     */
    public static final int TYPE_ANCHOR = 4;
    public static final int TYPE_LIVE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_Collect_VIDEO = 3;

    public static final int TYPE_INVALID = 0;

    public PersonWithAdAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // Items of unknown type fall back to the live layout
        int result = TYPE_LIVE;
        // The checks run in order and the first match wins; an item matching none of them keeps
        // the TYPE_LIVE default.
        if (getItem(position) instanceof LiveListBean.ListBean) {
            result = TYPE_LIVE;
        } else if (getItem(position) instanceof VideoResultBean) {
            result = TYPE_VIDEO;
        } else if (getItem(position) instanceof CollectVideoBean) {
            result = TYPE_Collect_VIDEO;
        } else if (getItem(position) instanceof AnchorListBean.ListBean) {
            result = TYPE_ANCHOR;
        }
        return result;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Only TYPE_LIVE and TYPE_ANCHOR get a holder. Any other view type reaches default and
        // throws InvalidParameterException, so only items that map to those two types can be shown
        // without an exception.
        switch (viewType) {
            case TYPE_LIVE:
                holder = new LiveViewHolder(parent);
                break;
            case TYPE_ANCHOR:
                holder = new AnchorViewHolder(parent);
                break;
            default:
                throw new InvalidParameterException();
        }
        return holder;
    }
}
