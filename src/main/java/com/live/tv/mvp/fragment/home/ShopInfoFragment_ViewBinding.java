/*
 * Connects the fragment's fields and click handler to its layout. The constructor looks up each id
 * in the source view, casts it and stores it in the matching fragment field, throwing if a view is
 * missing or of the wrong type. For the six clickable ids it also keeps the view and attaches a
 * DebouncingOnClickListener that forwards to onViewClicked, which switches on the view id. unbind
 * reverses this, nulling every field and removing the six listeners, and may run only once.
 */
package com.live.tv.mvp.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.tv.R;

public class ShopInfoFragment_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, which is how a second unbind call is detected.
   */
  private ShopInfoFragment target;

  /**
   * Each clickable view is kept only so unbind can detach the listener set on it in the
   * constructor.
   */
  private View ivLeftView;
  private View gzView;
  private View inShopView;
  private View inLiveView;
  private View sjdhView;
  private View yyzzView;

  @UiThread
  public ShopInfoFragment_ViewBinding(final ShopInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method from this
    // description in the error; castView then checks the type separately.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops repeated clicks that come in before it re-enables, then passes
    // the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which finds and casts in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.shopimg = Utils.findRequiredViewAsType(source, R.id.shopimg, "field 'shopimg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gz, "field 'gz' and method 'onViewClicked'");
    target.gz = Utils.castView(view, R.id.gz, "field 'gz'", TextView.class);
    gzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bysyBt = Utils.findRequiredViewAsType(source, R.id.bysy_bt, "field 'bysyBt'", TextView.class);
    target.bysy = Utils.findRequiredViewAsType(source, R.id.bysy, "field 'bysy'", TextView.class);
    target.jrsyBt = Utils.findRequiredViewAsType(source, R.id.jrsy_bt, "field 'jrsyBt'", TextView.class);
    target.jrsy = Utils.findRequiredViewAsType(source, R.id.jrsy, "field 'jrsy'", TextView.class);
    target.zrsyBt = Utils.findRequiredViewAsType(source, R.id.zrsy_bt, "field 'zrsyBt'", TextView.class);
    target.zrsy = Utils.findRequiredViewAsType(source, R.id.zrsy, "field 'zrsy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.in_shop, "field 'inShop' and method 'onViewClicked'");
    target.inShop = Utils.castView(view, R.id.in_shop, "field 'inShop'", TextView.class);
    inShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.in_live, "field 'inLive' and method 'onViewClicked'");
    target.inLive = Utils.castView(view, R.id.in_live, "field 'inLive'", TextView.class);
    inLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jj = Utils.findRequiredViewAsType(source, R.id.jj, "field 'jj'", TextView.class);
    target.shopinfo = Utils.findRequiredViewAsType(source, R.id.shopinfo, "field 'shopinfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sjdh, "field 'sjdh' and method 'onViewClicked'");
    target.sjdh = Utils.castView(view, R.id.sjdh, "field 'sjdh'", TextView.class);
    sjdhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dpmc = Utils.findRequiredViewAsType(source, R.id.dpmc, "field 'dpmc'", TextView.class);
    target.gsname = Utils.findRequiredViewAsType(source, R.id.gsname, "field 'gsname'", TextView.class);
    target.szdq = Utils.findRequiredViewAsType(source, R.id.szdq, "field 'szdq'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.kdsj = Utils.findRequiredViewAsType(source, R.id.kdsj, "field 'kdsj'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yyzz, "field 'yyzz' and method 'onViewClicked'");
    target.yyzz = Utils.castView(view, R.id.yyzz, "field 'yyzz'", TextView.class);
    yyzzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopInfoFragment target = this.target;
    // A second call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the destroyed view hierarchy be collected while the
    // fragment itself lives on.
    target.ivLeft = null;
    target.tvTitle = null;
    target.shopimg = null;
    target.title = null;
    target.content = null;
    target.gz = null;
    target.bysyBt = null;
    target.bysy = null;
    target.jrsyBt = null;
    target.jrsy = null;
    target.zrsyBt = null;
    target.zrsy = null;
    target.inShop = null;
    target.inLive = null;
    target.jj = null;
    target.shopinfo = null;
    target.sjdh = null;
    target.dpmc = null;
    target.gsname = null;
    target.szdq = null;
    target.address = null;
    target.kdsj = null;
    target.time = null;
    target.yyzz = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // fragment.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    gzView.setOnClickListener(null);
    gzView = null;
    inShopView.setOnClickListener(null);
    inShopView = null;
    inLiveView.setOnClickListener(null);
    inLiveView = null;
    sjdhView.setOnClickListener(null);
    sjdhView = null;
    yyzzView.setOnClickListener(null);
    yyzzView = null;
  }
}
