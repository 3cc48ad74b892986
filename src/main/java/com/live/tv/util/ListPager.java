package com.live.tv.util;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;

import java.util.List;

/**
 * A list of pages of 10 in an EasyRecyclerView: reload() asks for page 1, and after a full page
 * the footer coming into view asks for the next one, once. show() puts a page in the list, the
 * empty view when there is nothing. A list that reloads on a pull takes this as its refresh
 * listener.
 */
public abstract class ListPager<T> implements SwipeRefreshLayout.OnRefreshListener {

    private final EasyRecyclerView recyclerView;
    private final RecyclerArrayAdapter<T> adapter;
    private final View loadMore;
    private int page = 1;
    private boolean isMore;

    public ListPager(EasyRecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, RecyclerArrayAdapter<T> adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        loadMore = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.load_more, null);
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                if (isMore) {
                    isMore = false;
                    page++;
                    load(page);
                }
            }

            @Override
            public void onMoreClick() {

            }
        });
    }

    /**
     * Asks the server for page p (from 1).
     */
    protected abstract void load(int p);

    public void reload() {
        page = 1;
        isMore = false;
        load(page);
    }

    @Override
    public void onRefresh() {
        reload();
    }

    public void show(List<T> list) {
        recyclerView.setRefreshing(false);
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(list);
        isMore = list.size() == 10;
        loadMore.setVisibility(isMore ? View.VISIBLE : View.GONE);
        if (adapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    /**
     * A failed request ends the pull.
     */
    public void failed() {
        recyclerView.setRefreshing(false);
    }
}
