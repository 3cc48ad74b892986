/*
 * Binds the views of an ApplyRefundFragment's layout to the fragment's fields and sends clicks on
 * ten of them to the fragment's single onViewClicked(View) handler. The constructor looks up each
 * view in source by id and casts it to the field's declared type. It keeps every clickable view in
 * its own field so that unbind can later detach that view's listener. unbind clears the fragment's
 * fields and those listeners, then drops the target. It works only once, because a second call
 * finds target null and throws.
 */
package com.live.tv.mvp.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.tv.R;

public class ApplyRefundFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind, which uses null to
   * mark the binding as already released.
   */
  private ApplyRefundFragment target;

  /**
   * Holds the ivLeft view so unbind can remove its click listener. Each of the numbered View
   * fields below does the same for one other clickable view, in the order the constructor binds
   * them.
   */
  private View view2131689742;

  private View view2131689934;

  private View view2131689520;

  private View view2131689938;

  private View view2131689940;

  private View view2131689944;

  private View view2131689950;

  private View view2131689951;

  private View view2131689952;

  private View view2131689927;

  /**
   * Must run on the UI thread. Each required lookup throws if its id is absent from source, or if
   * the view is not of the expected class, and the quoted description string names the field in
   * the error. The fragment is therefore left partly bound if any id is missing.
   */
  @UiThread
  public ApplyRefundFragment_ViewBinding(final ApplyRefundFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is fetched once untyped, cast for the field,
    // stored for unbind, and then given a listener. Its description names both the field and the
    // method, so a failed lookup points at both.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view2131689742 = view;
    // The anonymous listener captures target and forwards the clicked view. Because of this, the
    // fragment's one handler must tell the ten sources apart by view id. DebouncingOnClickListener
    // ignores further clicks on any debounced view until a re-enable posted to the clicked view
    // has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound by type in one call, with no listener and no stored view field,
    // so unbind only needs to null the fragment field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.selectNum = Utils.findRequiredViewAsType(source, R.id.select_num, "field 'selectNum'", TextView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsSpecifications = Utils.findRequiredViewAsType(source, R.id.goods_specifications, "field 'goodsSpecifications'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reduction, "field 'reduction' and method 'onViewClicked'");
    target.reduction = Utils.castView(view, R.id.reduction, "field 'reduction'", TextView.class);
    view2131689934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refundNumber = Utils.findRequiredViewAsType(source, R.id.refund_number, "field 'refundNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    view2131689520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.separated = Utils.findRequiredViewAsType(source, R.id.separated, "field 'separated'", ImageView.class);
    target.refundType = Utils.findRequiredViewAsType(source, R.id.refund_type, "field 'refundType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tui_kuan, "field 'tuiKuan' and method 'onViewClicked'");
    target.tuiKuan = Utils.castView(view, R.id.tui_kuan, "field 'tuiKuan'", TextView.class);
    view2131689938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tui_huo, "field 'tuiHuo' and method 'onViewClicked'");
    target.tuiHuo = Utils.castView(view, R.id.tui_huo, "field 'tuiHuo'", TextView.class);
    view2131689940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two radio buttons and their group are bound as plain fields. No checked-change listener
    // is attached here, so the fragment itself must read or observe the selection.
    target.noReceivedGoods = Utils.findRequiredViewAsType(source, R.id.no_received_goods, "field 'noReceivedGoods'", RadioButton.class);
    target.yesReceivedGoods = Utils.findRequiredViewAsType(source, R.id.yes_received_goods, "field 'yesReceivedGoods'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.refundWay = Utils.findRequiredViewAsType(source, R.id.refund_way, "field 'refundWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refund_way_con, "field 'refundWayCon' and method 'onViewClicked'");
    target.refundWayCon = Utils.castView(view, R.id.refund_way_con, "field 'refundWayCon'", TextView.class);
    view2131689944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refundAmount = Utils.findRequiredViewAsType(source, R.id.refund_amount, "field 'refundAmount'", TextView.class);
    target.refundamountCon = Utils.findRequiredViewAsType(source, R.id.refundamount_con, "field 'refundamountCon'", TextView.class);
    target.refundInstructions = Utils.findRequiredViewAsType(source, R.id.refund_instructions, "field 'refundInstructions'", TextView.class);
    // refundInstructionsCon is the only EditText bound here; every other text view is a TextView.
    target.refundInstructionsCon = Utils.findRequiredViewAsType(source, R.id.refund_instructions_con, "field 'refundInstructionsCon'", EditText.class);
    target.upCredentials = Utils.findRequiredViewAsType(source, R.id.up_credentials, "field 'upCredentials'", TextView.class);
    view = Utils.findRequiredView(source, R.id.credentials_1, "field 'credentials1' and method 'onViewClicked'");
    target.credentials1 = Utils.castView(view, R.id.credentials_1, "field 'credentials1'", ImageView.class);
    view2131689950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.credentials_2, "field 'credentials2' and method 'onViewClicked'");
    target.credentials2 = Utils.castView(view, R.id.credentials_2, "field 'credentials2'", ImageView.class);
    view2131689951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.credentials_3, "field 'credentials3' and method 'onViewClicked'");
    target.credentials3 = Utils.castView(view, R.id.credentials_3, "field 'credentials3'", ImageView.class);
    view2131689952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_refund, "field 'applyRefund' and method 'onViewClicked'");
    target.applyRefund = Utils.castView(view, R.id.apply_refund, "field 'applyRefund'", TextView.class);
    view2131689927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parentview = Utils.findRequiredViewAsType(source, R.id.parentview, "field 'parentview'", RelativeLayout.class);
  }

  /**
   * Releases the binding. The fragment should call it when its view is destroyed, and only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    ApplyRefundFragment target = this.target;
    // A second call lands here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are released, so the binding counts as spent even if
    // a later step fails.
    this.target = null;

    // Nulling the fields keeps the fragment from holding onto a destroyed view hierarchy. Fragment
    // code that touches these fields after unbind will see null.
    target.ivLeft = null;
    target.tvTitle = null;
    target.selectNum = null;
    target.goodsImg = null;
    target.goodsName = null;
    target.goodsSpecifications = null;
    target.amount = null;
    target.reduction = null;
    target.refundNumber = null;
    target.add = null;
    target.separated = null;
    target.refundType = null;
    target.tuiKuan = null;
    target.tuiHuo = null;
    target.noReceivedGoods = null;
    target.yesReceivedGoods = null;
    target.radioGroup = null;
    target.refundWay = null;
    target.refundWayCon = null;
    target.refundAmount = null;
    target.refundamountCon = null;
    target.refundInstructions = null;
    target.refundInstructionsCon = null;
    target.upCredentials = null;
    target.credentials1 = null;
    target.credentials2 = null;
    target.credentials3 = null;
    target.applyRefund = null;
    target.parentview = null;

    // Each stored view's listener is removed because that listener still references the fragment
    // through its captured target. The stored reference is then dropped as well.
    view2131689742.setOnClickListener(null);
    view2131689742 = null;
    view2131689934.setOnClickListener(null);
    view2131689934 = null;
    view2131689520.setOnClickListener(null);
    view2131689520 = null;
    view2131689938.setOnClickListener(null);
    view2131689938 = null;
    view2131689940.setOnClickListener(null);
    view2131689940 = null;
    view2131689944.setOnClickListener(null);
    view2131689944 = null;
    view2131689950.setOnClickListener(null);
    view2131689950 = null;
    view2131689951.setOnClickListener(null);
    view2131689951 = null;
    view2131689952.setOnClickListener(null);
    view2131689952 = null;
    view2131689927.setOnClickListener(null);
    view2131689927 = null;
  }
}
