/*
 * Binds the coupon list view of AllCouponFragment from its layout and clears it again on unbind,
 * holding the fragment only until then.
 */
package com.live.tv.mvp.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.live.tv.R;

public class AllCouponFragment_ViewBinding implements Unbinder {
  private AllCouponFragment target;

  @UiThread
  public AllCouponFragment_ViewBinding(AllCouponFragment target, View source) {
    this.target = target;

    // Fails at once if the layout lacks coupon_list or it is not an EasyRecyclerView.
    target.coupon_list = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'coupon_list'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCouponFragment target = this.target;
    // A second unbind throws, since the first cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coupon_list = null;
  }
}
