/*
 * Connects RefundOrderDetailsFtagment's annotated fields to the views inside a root view and
 * routes three clicks to its onViewClicked. The constructor finds each id in source and casts the
 * view to the field's type. It holds on to the three clickable views so that unbind can detach
 * their listeners. unbind nulls every bound field and listener and uses the cleared target to
 * refuse a second call.
 */
package com.live.tv.mvp.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.tv.R;

public class RefundOrderDetailsFtagment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already cleared.
   */
  private RefundOrderDetailsFtagment target;

  /**
   * This reference and the next two are kept only so that unbind can remove the click listeners.
   */
  private View ivLeftView;
  private View cancelBtnView;
  private View operationButton3View;

  @UiThread
  public RefundOrderDetailsFtagment_ViewBinding(final RefundOrderDetailsFtagment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and uses the description string to
    // name the field and method in the message. castView then checks that the view really is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so one quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which does the lookup and the typed
    // cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.topTittle = Utils.findRequiredViewAsType(source, R.id.top_tittle, "field 'topTittle'", TextView.class);
    target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.iv_shop_img, "field 'ivShopImg'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsNorm = Utils.findRequiredViewAsType(source, R.id.goods_norm, "field 'goodsNorm'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.orderStateBtn = Utils.findRequiredViewAsType(source, R.id.order_state_btn, "field 'orderStateBtn'", TextView.class);
    // Same lookup, cast and forwarding pattern as ivLeft. cancel_btn and operation_button3 both
    // end up in the delete branch of onViewClicked.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOrderStateBtn = Utils.findRequiredViewAsType(source, R.id.rl_order_state_btn, "field 'rlOrderStateBtn'", RelativeLayout.class);
    target.allBg = Utils.findRequiredViewAsType(source, R.id.all_bg, "field 'allBg'", LinearLayout.class);
    target.refundPrice = Utils.findRequiredViewAsType(source, R.id.refund_price, "field 'refundPrice'", TextView.class);
    target.refundWay = Utils.findRequiredViewAsType(source, R.id.refund_way, "field 'refundWay'", TextView.class);
    target.refundPriceCon = Utils.findRequiredViewAsType(source, R.id.refund_price_con, "field 'refundPriceCon'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.refundOrderOn = Utils.findRequiredViewAsType(source, R.id.refund_order_on, "field 'refundOrderOn'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.operationButton1 = Utils.findRequiredViewAsType(source, R.id.operation_button1, "field 'operationButton1'", TextView.class);
    target.operationButton2 = Utils.findRequiredViewAsType(source, R.id.operation_button2, "field 'operationButton2'", TextView.class);
    // The third clickable view, wired the same way as the other two.
    view = Utils.findRequiredView(source, R.id.operation_button3, "field 'operationButton3' and method 'onViewClicked'");
    target.operationButton3 = Utils.castView(view, R.id.operation_button3, "field 'operationButton3'", TextView.class);
    operationButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.prompt_con = Utils.findRequiredViewAsType(source, R.id.prompt_con, "field 'prompt_con'", TextView.class);
    target.llBtnGroup = Utils.findRequiredViewAsType(source, R.id.ll_btn_group, "field 'llBtnGroup'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field and then clears it before nulling anything else, so a second unbind hits
    // the null check and throws instead of repeating the work.
    RefundOrderDetailsFtagment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views after its view hierarchy is gone.
    target.ivLeft = null;
    target.tvTitle = null;
    target.topTittle = null;
    target.ivShopImg = null;
    target.tvShopName = null;
    target.goodsImg = null;
    target.goodsName = null;
    target.goodsNorm = null;
    target.goodsPrice = null;
    target.num = null;
    target.orderStateBtn = null;
    target.cancelBtn = null;
    target.rlOrderStateBtn = null;
    target.allBg = null;
    target.refundPrice = null;
    target.refundWay = null;
    target.refundPriceCon = null;
    target.createTime = null;
    target.refundOrderOn = null;
    target.llTime = null;
    target.operationButton1 = null;
    target.operationButton2 = null;
    target.operationButton3 = null;
    target.prompt_con = null;
    target.llBtnGroup = null;

    // Detaching the listeners stops a view that is still referenced elsewhere from calling back
    // into the fragment.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    operationButton3View.setOnClickListener(null);
    operationButton3View = null;
  }
}
