/*
 * Binds the recycler view of ShopVideoFragment from its layout and clears it again on unbind,
 * holding the fragment only until then.
 */
package com.live.tv.mvp.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.live.tv.R;

public class ShopVideoFragment_ViewBinding implements Unbinder {
  private ShopVideoFragment target;

  @UiThread
  public ShopVideoFragment_ViewBinding(ShopVideoFragment target, View source) {
    this.target = target;

    // Fails at once if the layout lacks recyclerView or it is not an EasyRecyclerView.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopVideoFragment target = this.target;
    // A second unbind throws, since the first cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easyRecyclerView = null;
  }
}
