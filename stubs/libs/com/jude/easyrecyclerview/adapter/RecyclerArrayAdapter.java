/*
 * Stand-in for EasyRecyclerView (com.jude:easyrecyclerview): the list adapter with headers, a
 * load-more footer and item clicks, written from the app's calls.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows are the headers, then the data, then the load-more footer if one is set. Every position
 * the app sees (getItem, getViewType, onItemClick, BaseViewHolder.getDataPosition) is a data
 * index, headers not counted.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    /**
     * View types of the footer and headers; far below the small types subclasses use.
     */
    private static final int TYPE_MORE = Integer.MIN_VALUE;
    private static final int TYPE_HEADER_FIRST = Integer.MIN_VALUE + 1;

    private final Context context;
    private final List<T> objects;
    private final List<ItemView> headers = new ArrayList<>();
    /**
     * A fresh view type per added header, so a header added after removeAllHeader() never gets
     * a recycled view of an earlier one.
     */
    private final List<Integer> headerTypes = new ArrayList<>();
    private int nextHeaderType = TYPE_HEADER_FIRST;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean notifyOnChange = true;
    private OnItemClickListener itemClickListener;
    private View moreView;
    private OnMoreListener moreListener;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    /**
     * The list is kept, not copied: the adapter's changes show in it.
     */
    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.context = context;
        this.objects = objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public int getCount() {
        return objects.size();
    }

    public List<T> getAllData() {
        return new ArrayList<>(objects);
    }

    public void clear() {
        objects.clear();
        changed();
    }

    /**
     * A null collection adds nothing.
     */
    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            objects.addAll(collection);
        }
        changed();
    }

    private void changed() {
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * footerView is shown after the data; listener.onMoreShow() runs each time it is bound (that
     * is, comes into view, also after more data has been added), onMoreClick() when it is tapped.
     */
    public void setMore(View footerView, OnMoreListener listener) {
        moreView = footerView;
        moreListener = listener;
        notifyDataSetChanged();
    }

    public void addHeader(ItemView header) {
        headers.add(header);
        headerTypes.add(nextHeaderType++);
        notifyDataSetChanged();
    }

    public void removeAllHeader() {
        headers.clear();
        headerTypes.clear();
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    /**
     * Headers and the footer span the whole row, data items one column.
     */
    public GridLayoutManager.SpanSizeLookup obtainGridSpanSizeLookUp(final int spanCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = getItemViewType(position);
                return type == TYPE_MORE || headerTypes.contains(type) ? spanCount : 1;
            }
        };
    }

    protected Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        return headers.size() + objects.size() + (moreView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return headerTypes.get(position);
        }
        if (position - headers.size() == objects.size()) {
            return TYPE_MORE;
        }
        return getViewType(position - headers.size());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int header = headerTypes.indexOf(viewType);
        if (header >= 0) {
            return new BaseViewHolder(headers.get(header).onCreateView(parent));
        }
        if (viewType == TYPE_MORE) {
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreListener.onMoreClick();
                }
            });
            return new BaseViewHolder(moreView);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.owner = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getDataPosition());
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_MORE) {
            // Posted: the listener may change the data, which is not allowed during a layout.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    moreListener.onMoreShow();
                }
            });
        } else if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
        } else {
            holder.setData(getItem(position - headers.size()));
        }
    }
}
