/*
 * Stand-in for EasyRecyclerView (com.jude:easyrecyclerview): the row holder of
 * RecyclerArrayAdapter, written from the app's calls.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Subclasses bind one data item in setData. Nothing but the members below is visible to them,
 * so names in their bodies still reach the enclosing adapter's fields and captured locals.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    /**
     * The adapter that made this holder; null for header and footer rows.
     */
    RecyclerArrayAdapter<?> owner;

    /**
     * Inflates res (not attached to parent) as the row's view.
     */
    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(@IdRes int id) {
        return (T) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /**
     * The row's data index now (headers not counted).
     */
    protected int getDataPosition() {
        return getLayoutPosition() - owner.getHeaderCount();
    }

    public void setData(M data) {
    }
}
