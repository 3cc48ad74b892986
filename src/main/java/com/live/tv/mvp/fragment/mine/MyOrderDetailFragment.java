/*
 * Shows one order, fetched by its order_merchants_id. reload(), which OrderFragment calls in
 * onResume and after each operation, asks the presenter for the detail. onOneOrderDetail then
 * fills every view, keeps the order, and picks the title and up to three buttons from order_state.
 * onViewClicked maps each button to call, cancel, logistics, pay, hurry, receive or review, and
 * these come from OrderFragment. The refund action of a goods row opens the refund screen with the
 * order's and the goods' ids.
 */
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.live.tv.R;
import com.live.tv.bean.OrderBean;
import com.live.tv.bean.OrderBeanNew;
import com.live.tv.mvp.adapter.mine.DetailGoodsAdapter;
import com.live.tv.mvp.presenter.mine.MyOrderDetailPresenter;
import com.live.tv.mvp.view.mine.IMyOrderDetailView;

import java.util.ArrayList;

/**
 * One order: its state, address, shop and goods (each with its way to a refund once received),
 * delivery, message, prices, number and times, and at the bottom the operations of its state as
 * the order list offers them. Its views are bound by the checked-in MyOrderDetailFragment_ViewBinding.
 */
public class MyOrderDetailFragment extends OrderFragment<IMyOrderDetailView, MyOrderDetailPresenter> implements IMyOrderDetailView {

    TextView tvTitle;
    TextView top_tittle;
    TextView address_name;
    TextView address_phone;
    TextView address_recept;
    EasyRecyclerView goods_recycle;
    TextView delivery_type;
    TextView leave_message_content;
    TextView total_price;
    /**
     * price1, price2 and price3 show the goods price, the delivery fee and the coupon taken off;
     * total_price shows what was actually paid.
     */
    TextView price1;
    TextView price2;
    TextView price3;
    LinearLayout ll_time;
    TextView order_no;
    TextView order_creat_time;
    TextView pay_time;
    TextView order_end_time;
    TextView order_send_time;
    ImageView iv_shop_img;
    TextView tv_shop_name;
    RelativeLayout ll_btn_group;
    TextView operation_button1;
    TextView operation_button2;
    TextView operation_button3;

    /**
     * Read from the arguments in onCreate and sent as order_merchants_id with the detail request
     * and with every operation.
     */
    private String order_id;
    /**
     * The order as last shown; null until it has come.
     */
    private OrderBeanNew order;
    private DetailGoodsAdapter adapter;

    /**
     * order_id: the order's order_merchants_id.
     */
    public static MyOrderDetailFragment newIntance(String order_id) {
        Bundle args = new Bundle();
        MyOrderDetailFragment fragment = new MyOrderDetailFragment();
        args.putString("order_id", order_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is read in onCreate, so it is set before reload() runs from onResume.
        order_id = getArguments().getString("order_id");
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_my_order_detail;
    }

    @Override
    public void initUI() {
        tvTitle.setText("订单详情");
        adapter = new DetailGoodsAdapter(context, new ArrayList<OrderBeanNew.OrderBeansBean>());
        adapter.setrefundGoodsClickListener(new DetailGoodsAdapter.RefundGoodsClickListener() {
            @Override
            public void OnrefundGoodsClickListener(View view, OrderBeanNew.OrderBeansBean bean, String type) {
                // The refund screen gets the order's id, the goods row's order_goods_id, and the
                // type string the adapter passes as "state".
                startActivity(contentIntent(25).putExtra("refund_order_id", order.getOrder_merchants_id())
                        .putExtra("goods_id", bean.getOrder_goods_id()).putExtra("state", type));
            }
        });
        // The goods list needs a layout manager before the adapter can show rows.
        goods_recycle.setLayoutManager(new LinearLayoutManager(context));
        goods_recycle.setAdapter(adapter);
    }

    /**
     * Nothing is loaded here; the detail comes through reload(), which OrderFragment calls on each
     * resume.
     */
    @Override
    public void initData() {

    }

    @Override
    public MyOrderDetailPresenter createPresenter() {
        return new MyOrderDetailPresenter(getApp());
    }

    @Override
    protected void reload() {
        // orderMap adds uid and token when a user is stored, plus order_merchants_id.
        getPresenter().getOneOrderDetail(orderMap(order_id));
    }

    /**
     * The detail has no list of orders.
     */
    @Override
    public void onGetOrderList(OrderBean orderBean) {

    }

    @Override
    public void onOneOrderDetail(OrderBeanNew data) {
        // Kept for onViewClicked and the refund listener, which read the state, phone, logistics
        // and ids from it.
        order = data;
        address_name.setText(data.getAddress_name());
        address_phone.setText(data.getAddress_mobile());
        // The address parts are joined without separators, in the order province, city, country,
        // then detailed address.
        address_recept.setText("收货地址：" + data.getAddress_province() + data.getAddress_city()
                + data.getAddress_country() + data.getAddress_detailed());
        Glide.with(context).load(data.getMerchants_img()).placeholder(R.mipmap.live_default).into(iv_shop_img);
        tv_shop_name.setText(data.getMerchants_name());
        // The state is set before the rows are replaced, so the rows bound by addAll see the new
        // state.
        adapter.setOrder_state(data.getOrder_state());
        // Clearing first stops a second answer, such as after a resume, from appending the goods
        // twice.
        adapter.clear();
        adapter.addAll(data.getOrderBeans());
        // An empty logistics name shows "快递", and an empty remark below shows "无".
        delivery_type.setText(TextUtils.isEmpty(data.getLogistics_name()) ? "快递" : data.getLogistics_name());
        leave_message_content.setText(TextUtils.isEmpty(data.getOrder_remark()) ? "无" : data.getOrder_remark());
        price1.setText("¥" + data.getGoods_price());
        price2.setText("¥" + data.getExpress_price());
        // The coupon is shown with a minus sign because it is subtracted from the total.
        price3.setText("-¥" + data.getCoupon_price());
        total_price.setText("¥" + data.getOrder_actual_price());
        order_no.setText("订单编号：" + data.getOrder_no());
        // Each time row is hidden while its time is empty. For example, an unpaid order shows only
        // its creation time.
        showTime(order_creat_time, "创建时间：", data.getCreate_time());
        showTime(pay_time, "付款时间：", data.getPay_time());
        showTime(order_send_time, "发货时间：", data.getSend_time());
        showTime(order_end_time, "结束时间：", data.getEnd_time());
        // The buttons of each state, as the order list has them; null hides one.
        switch (data.getOrder_state()) {
            case "wait_pay":
                showState("等待付款", "联系商家", "取消订单", "付款");
                break;
            case "wait_send":
                showState("等待发货", null, "联系商家", "催单");
                break;
            case "wait_receive":
                showState("等待收货", "联系商家", "查看物流", "确认收货");
                break;
            case "wait_assessment":
                showState("等待评价", "联系商家", "查看物流", "评价");
                break;
            case "end":
                showState("已完成", "联系商家", "查看物流", null);
                break;
            default:
                showState("交易已关闭", null, null, null);
                // showState always makes the button group visible, so the closed state hides it
                // again after that call.
                ll_btn_group.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A time not yet reached (empty) is not shown.
     */
    private static void showTime(TextView view, String label, String time) {
        // The text is set even when hidden, so a later answer with a time only has to change the
        // visibility.
        view.setVisibility(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);
        view.setText(label + time);
    }

    private void showState(String title, String... buttons) {
        top_tittle.setText(title);
        // buttons[i] fills the i-th view, so every call passes exactly three entries, null for a
        // hidden button.
        TextView[] views = {operation_button1, operation_button2, operation_button3};
        for (int i = 0; i < views.length; i++) {
            // For "wait_send", the first button is null and hidden, and the second and third read
            // "联系商家" and "催单".
            views[i].setVisibility(buttons[i] == null ? View.GONE : View.VISIBLE);
            views[i].setText(buttons[i]);
        }
        // Re-shown on each call, so the group reappears if an order comes back in a state with
        // buttons.
        ll_btn_group.setVisibility(View.VISIBLE);
    }

    /**
     * Bound by MyOrderDetailFragment_ViewBinding to ivLeft and the three buttons, which show once
     * the order has come; each button does what its text of showState says.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivLeft) {
            finish();
            return;
        }
        // The order's own state decides what buttons two and three do, matching the texts
        // showState gave them.
        String state = order.getOrder_state();
        switch (view.getId()) {
            case R.id.operation_button1:
                // The first button always reads "联系商家" whenever it is visible, so it always dials
                // the shop's number.
                call(order.getContact_mobile());
                break;
            case R.id.operation_button2:
                if ("wait_pay".equals(state)) {
                    getPresenter().cancelOrder(orderMap(order_id));
                } else if ("wait_send".equals(state)) {
                    call(order.getContact_mobile());
                } else {
                    // "查看物流" is shown for wait_receive, wait_assessment and end. The picture
                    // passed is that of the order's first goods.
                    logistics(order.getLogistics_pinyin(), order.getLogistics_no(), order.getOrderBeans().get(0).getGoods_img());
                }
                break;
            case R.id.operation_button3:
                if ("wait_pay".equals(state)) {
                    // Payment asks for WeChat or Alipay first; the result comes back in
                    // OrderFragment's onActivityResult.
                    pay(order_id);
                } else if ("wait_send".equals(state)) {
                    getPresenter().hurryOrder(orderMap(order_id));
                } else if ("wait_receive".equals(state)) {
                    getPresenter().receiveOrder(orderMap(order_id));
                } else if ("wait_assessment".equals(state)) {
                    review(order_id);
                }
                break;
        }
    }
}
