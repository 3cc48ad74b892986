/*
 * Connects the fragment's list field to the view with id recyclerView in the given root, failing
 * if it is missing, and clears it again on unbind.
 */
package com.live.tv.mvp.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.live.tv.R;

public class LiveOrVideoFragment_ViewBinding implements Unbinder {
  private LiveOrVideoFragment target;

  @UiThread
  public LiveOrVideoFragment_ViewBinding(LiveOrVideoFragment target, View source) {
    this.target = target;

    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveOrVideoFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easyRecyclerView = null;
  }
}
