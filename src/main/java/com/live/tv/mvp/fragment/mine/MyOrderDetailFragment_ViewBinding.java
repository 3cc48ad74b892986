/*
 * Connects a MyOrderDetailFragment to its inflated layout and later releases it. The constructor
 * looks up each view by resource id and assigns it to the fragment's field. It also wires the
 * three operation buttons and the back icon to the fragment's single onViewClicked handler. unbind
 * reverses all of that. The constructor must run once after the layout exists, and unbind once
 * when the view is torn down, because a second unbind throws.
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

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.live.tv.R;

public class MyOrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind sets it to null and uses that null to detect
   * a repeated call.
   */
  private MyOrderDetailFragment target;

  /**
   * The clickable views are kept apart from the fragment's fields so unbind can still remove their
   * listeners after the fragment's references are cleared.
   */
  private View operationButton1View;

  private View operationButton2View;

  private View operationButton3View;

  /**
   * ivLeft has no field on the fragment, so this is the only reference through which its listener
   * can be removed.
   */
  private View ivLeftView;

  @UiThread
  public MyOrderDetailFragment_ViewBinding(final MyOrderDetailFragment target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife's Utils throws if the id is absent from source or the
    // view is not of the given class, and the quoted description appears in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.top_tittle = Utils.findRequiredViewAsType(source, R.id.top_tittle, "field 'top_tittle'", TextView.class);
    target.address_name = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'address_name'", TextView.class);
    target.address_phone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'address_phone'", TextView.class);
    target.address_recept = Utils.findRequiredViewAsType(source, R.id.address_recept, "field 'address_recept'", TextView.class);
    target.goods_recycle = Utils.findRequiredViewAsType(source, R.id.goods_recycle, "field 'goods_recycle'", EasyRecyclerView.class);
    target.delivery_type = Utils.findRequiredViewAsType(source, R.id.delivery_type, "field 'delivery_type'", TextView.class);
    target.leave_message_content = Utils.findRequiredViewAsType(source, R.id.leave_message_content, "field 'leave_message_content'", TextView.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", TextView.class);
    target.price1 = Utils.findRequiredViewAsType(source, R.id.price1, "field 'price1'", TextView.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.price2, "field 'price2'", TextView.class);
    target.price3 = Utils.findRequiredViewAsType(source, R.id.price3, "field 'price3'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.order_no = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'order_no'", TextView.class);
    target.order_creat_time = Utils.findRequiredViewAsType(source, R.id.order_creat_time, "field 'order_creat_time'", TextView.class);
    target.pay_time = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'pay_time'", TextView.class);
    target.order_end_time = Utils.findRequiredViewAsType(source, R.id.order_end_time, "field 'order_end_time'", TextView.class);
    target.order_send_time = Utils.findRequiredViewAsType(source, R.id.order_send_time, "field 'order_send_time'", TextView.class);
    target.iv_shop_img = Utils.findRequiredViewAsType(source, R.id.iv_shop_img, "field 'iv_shop_img'", ImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.ll_btn_group = Utils.findRequiredViewAsType(source, R.id.ll_btn_group, "field 'll_btn_group'", RelativeLayout.class);
    // One local holds each button through lookup, cast and listener setup, so the raw View can
    // also be stored for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.operation_button1, "field 'operation_button1' and method 'onViewClicked'");
    // castView checks the type of the view already found instead of looking it up again.
    target.operation_button1 = Utils.castView(view, R.id.operation_button1, "field 'operation_button1'", TextView.class);
    operationButton1View = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap reaches onViewClicked once; the handler tells the buttons apart by the id
    // of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.operation_button2, "field 'operation_button2' and method 'onViewClicked'");
    target.operation_button2 = Utils.castView(view, R.id.operation_button2, "field 'operation_button2'", TextView.class);
    operationButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.operation_button3, "field 'operation_button3' and method 'onViewClicked'");
    target.operation_button3 = Utils.castView(view, R.id.operation_button3, "field 'operation_button3'", TextView.class);
    operationButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is bound here, which is why the message names just the method.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftView = view;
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
    MyOrderDetailFragment target = this.target;
    // Clearing target before any other step makes a second call fail here instead of running the
    // clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view hierarchy be collected while the fragment
    // instance survives.
    target.tvTitle = null;
    target.top_tittle = null;
    target.address_name = null;
    target.address_phone = null;
    target.address_recept = null;
    target.goods_recycle = null;
    target.delivery_type = null;
    target.leave_message_content = null;
    target.total_price = null;
    target.price1 = null;
    target.price2 = null;
    target.price3 = null;
    target.ll_time = null;
    target.order_no = null;
    target.order_creat_time = null;
    target.pay_time = null;
    target.order_end_time = null;
    target.order_send_time = null;
    target.iv_shop_img = null;
    target.tv_shop_name = null;
    target.ll_btn_group = null;
    target.operation_button1 = null;
    target.operation_button2 = null;
    target.operation_button3 = null;

    // Removing the listeners drops the anonymous classes' references to target, which they
    // captured from the final constructor parameter.
    operationButton1View.setOnClickListener(null);
    operationButton1View = null;
    operationButton2View.setOnClickListener(null);
    operationButton2View = null;
    operationButton3View.setOnClickListener(null);
    operationButton3View = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
