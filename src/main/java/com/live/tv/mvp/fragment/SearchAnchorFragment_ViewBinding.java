/*
 * Binds SearchAnchorFragment's easyRecyclerView by finding R.id.recyclerView in the given root
 * view and casting it to EasyRecyclerView. unbind clears both the field and the stored target, so
 * calling unbind a second time throws IllegalStateException.
 */
package com.live.tv.mvp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.live.tv.R;

public class SearchAnchorFragment_ViewBinding implements Unbinder {
  private SearchAnchorFragment target;

  @UiThread
  public SearchAnchorFragment_ViewBinding(SearchAnchorFragment target, View source) {
    this.target = target;

    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAnchorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easyRecyclerView = null;
  }
}
