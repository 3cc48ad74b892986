package com.live.tv.util;

import android.view.LayoutInflater;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;

import java.util.List;

/**
 * A list loaded 10 a page: after a full page the next one is asked for when the load-more
 * footer comes into view, never while one is on its way; page 1 replaces what the list shows.
 */
public class PageLoader<T> {

    public interface Loader {
        void load(int page);
    }

    private final EasyRecyclerView list;
    private final RecyclerArrayAdapter<T> adapter;
    private final Loader loader;
    private final View loadMore;
    /**
     * The page asked for last, from 1.
     */
    private int page = 1;
    private boolean isMore;

    public PageLoader(EasyRecyclerView list, RecyclerArrayAdapter<T> adapter, Loader loader) {
        this.list = list;
        this.adapter = adapter;
        this.loader = loader;
        loadMore = LayoutInflater.from(list.getContext()).inflate(R.layout.load_more, null);
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                if (isMore) {
                    load(page + 1);
                }
            }

            @Override
            public void onMoreClick() {

            }
        });
    }

    public void load(int page) {
        this.page = page;
        isMore = false;
        loader.load(page);
    }

    /**
     * Shows the page asked for last.
     */
    public void show(List<T> items) {
        list.setRefreshing(false);
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
        // A full page of 10 may have a next one.
        isMore = items.size() == 10;
        loadMore.setVisibility(isMore ? View.VISIBLE : View.GONE);
        if (adapter.getCount() == 0) {
            list.showEmpty();
        }
    }
}
