/*
 * Shows a checkout screen for the cart items passed in a ConfirmOrderBean, then places the order
 * and hands payment to the Ping++ PaymentActivity. Setup fetches the coupons valid for this amount
 * and merchant list, and each resume loads the default address until the user picks one. Tapping
 * confirm opens a pay-channel popup; choosing a channel submits the order, which returns an
 * OkOrder. onOkOrder then requests a charge whose JSON is passed to PaymentActivity, and
 * onActivityResult routes the outcome to a result screen. The address id, chosen coupon and pay
 * type are kept in fields that later steps read when they build requests.
 */
package com.live.tv.mvp.fragment.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.ConfirmOrderBean;
import com.live.tv.bean.CouponBean;
import com.live.tv.bean.FirstEvent;
import com.live.tv.bean.InsertOrder;
import com.live.tv.bean.OkOrder;
import com.live.tv.bean.PayBean;
import com.live.tv.bean.PingPayBean;
import com.live.tv.bean.ReceiveAddressBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.adapter.goods.ConfirmOrderListAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.goods.ConfirmOrderPresenter;
import com.live.tv.mvp.view.goods.IConfirmOrderView;
import com.live.tv.util.SpSingleInstance;
import com.live.tv.view.ERROEDialogFragment;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认订单
 */

public class ConfirmOrderFragment extends BaseFragment<IConfirmOrderView, ConfirmOrderPresenter> implements IConfirmOrderView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.goods_list)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.et_leave_message)
    EditText et_leave_message;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.parentView)
    ConstraintLayout parentView;

    private ConfirmOrderListAdapter adapter;
    /**
     * Source of the item list, total amount and item count; read from the arguments in onCreate
     * and expected to be non-null by initUI and initData.
     */
    private ConfirmOrderBean confirmOrderBean;
    private UserBean userBean;
    /**
     * The same list object the adapter shows and insertOrderParm turns into the order request.
     */
    List<ConfirmOrderBean.ListBean> myOrderListBean;
    /**
     * Shared request map reused on every resume for the default-address lookup.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Set once the user has picked an address, so onResume stops replacing that choice with the
     * default address.
     */
    private boolean is_xz = false;
    private ReceiveAddressBean receiveAddressBean;
    /**
     * Sent as the order's address; stays "" until an address has been loaded or chosen.
     */
    private String address_id = "";
    /**
     * Cart entry ids sent with the order; stays "" when the fragment was created without them.
     */
    private String car_ids = "";
    private String amount = "";
    /**
     * Comma-joined merchant ids from the item list, sent with the coupon lookup.
     */
    private String merchants = "";
    private PopupWindow payPop;


    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_goods_num)
    TextView tv_goods_num;
    @BindView(R.id.tv_small_price)
    TextView tv_small_price;
    @BindView(R.id.tv_coupon_price)
    TextView tv_coupon_price;

    /**
     * Pay channel, "wx" or "alipay"; set from the popup and read in onOkOrder to pick the charge
     * request.
     */
    private String payType;
    private String payChar;
    private ERROEDialogFragment dialogFragment;

    private List<CouponBean.ListBean> couponList;

    /**
     * Coupon chosen in the coupon picker; null means no coupon is attached to the order.
     */
    private CouponBean.ListBean bean;
    /**
     * Response from placing the order; its order id is needed when the payment result arrives.
     */
    private OkOrder okOrder;

    public static ConfirmOrderFragment newIntance(ConfirmOrderBean bean) {
        Bundle args = new Bundle();

        ConfirmOrderFragment fragment = new ConfirmOrderFragment();
        args.putParcelable("confirmOrderBean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Use this overload when the items come from the cart, so the cart entry ids travel with the
     * order.
     */
    public static ConfirmOrderFragment newIntance(ConfirmOrderBean bean, String car_ids) {
        Bundle args = new Bundle();

        ConfirmOrderFragment fragment = new ConfirmOrderFragment();
        args.putParcelable("confirmOrderBean", bean);
        args.putString("car_ids", car_ids);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        confirmOrderBean = getArguments().getParcelable("confirmOrderBean");
        // Falls back to the field's "" when the one-argument factory left out "car_ids".
        car_ids = getArguments().getString("car_ids", car_ids);
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_confirm_order;
    }

    @Override
    public void initUI() {
        tvTitle.setText("确认订单");
        myOrderListBean = new ArrayList<>();
        myOrderListBean = confirmOrderBean.getList();
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the bean's own list, so it shows exactly what will be ordered.
        adapter = new ConfirmOrderListAdapter(getContext(), myOrderListBean);
        easyRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        amount = confirmOrderBean.getAmount();
        // Builds the merchant list with a trailing comma, e.g. merchants 3 and 7 give "3,7," and
        // then "3,7"; duplicates are kept, so two items from merchant 3 give "3,3".
        for (ConfirmOrderBean.ListBean bean : confirmOrderBean.getList()) {
            merchants += bean.getMerchants_id() + ",";
        }
        // Needs at least one list entry, so that there is a trailing comma to strip.
        merchants = merchants.substring(0, merchants.length() - 1);
        tv_total_price.setText(confirmOrderBean.getAmount());
        tv_goods_num.setText("共" + confirmOrderBean.getNum() + "件商品 小计：");
        tv_small_price.setText("￥" + confirmOrderBean.getAmount());
        // The popup and dialog are built here because the confirm button and the pay flow use them
        // later.
        initPOPView();
        dialogFragment = new ERROEDialogFragment();
        // Coupons are only fetched for a logged-in user; with no result couponList stays null and
        // the coupon picker shows a toast instead.
        if (userBean != null) {
            Map<String, String> map = new HashMap<>();
            map.put("uid", userBean.getMember_id());
            map.put("token", userBean.getApp_token());
            map.put("amount", amount);
            map.put("merchants", merchants);
            getPresenter().confirmCoupon(map);
        }
    }


    @Override
    public ConfirmOrderPresenter createPresenter() {
        return new ConfirmOrderPresenter(getApp());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped after a manual pick, because otherwise returning from another screen would
        // overwrite the chosen address with the default one.
        if (!is_xz) {
            if (userBean != null) {
                map.put("uid", userBean.getMember_id());
                map.put("token", userBean.getApp_token());
            }
            getPresenter().getDefaultAddress(map);
        }
    }

    /**
     * Builds a full-screen pay-channel popup. Tapping the backdrop or cancel closes it, and each
     * channel button places the order, records the channel and shows the waiting dialog.
     */
    public void initPOPView() {
        payPop = new PopupWindow(context);
        View view = getActivity().getLayoutInflater().inflate(R.layout.pay_pop, null, false);
        payPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        payPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so the focusable popup can handle outside touches and the
        // back key.
        payPop.setBackgroundDrawable(new BitmapDrawable());
        payPop.setFocusable(true);
        payPop.setOutsideTouchable(true);
        payPop.setContentView(view);
        ConstraintLayout parent = (ConstraintLayout) view.findViewById(R.id.parent);
        TextView cancel_btn = (TextView) view.findViewById(R.id.tv_cancel);
        TextView WX = (TextView) view.findViewById(R.id.wechat);
        TextView ZFB = (TextView) view.findViewById(R.id.alipay);
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payPop.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payPop.dismiss();
            }
        });
        WX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order request is built here, and payType is only read later, when onOkOrder
                // receives the placed order.
                OkOrder();
                payType = "wx";
                payPop.dismiss();
                showDetailDialog();
            }
        });
        ZFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OkOrder();
                payType = "alipay";
                payPop.dismiss();
                showDetailDialog();
            }
        });
    }

    /**
     * Places the order with the user's credentials, the cart ids and the JSON from
     * insertOrderParm; the presenter answers through onOkOrder or onError.
     */
    private void OkOrder() {
        Map<String, String> map = new HashMap<>();
        if (userBean != null) {
            map.put("uid", userBean.getMember_id());
            map.put("token", userBean.getApp_token());
        }
        map.put("car_ids", car_ids);
        map.put("json", new Gson().toJson(insertOrderParm(myOrderListBean)));
        getPresenter().insertMallOrder(map);
    }

    private void startChooseCouponFragment() {
        if (couponList != null && couponList.size() > 0) {
            ChooseCouponFragment fragment = ChooseCouponFragment.newInstance();
            fragment.setContext(context)
                    .setData(couponList)
                    .setSelectReasonOnclickListener(new ChooseCouponFragment.SelectReasonOnclickListener() {
                        @Override
                        public void ok(CouponBean.ListBean bean) {
                            ConfirmOrderFragment.this.bean = bean;
                            // Recomputes the payable total from the original amount, so choosing a
                            // second coupon replaces the first discount rather than stacking it.
                            double amount = Double.parseDouble(confirmOrderBean.getAmount());
                            double value = Double.parseDouble(bean.getValue());
                            tv_coupon_price.setText("￥" + value);
                            // BigDecimal avoids double rounding in the subtraction, e.g. amount
                            // "100.00" and value "20" give "80.0" as the total and "￥20.0" as the
                            // coupon price.
                            tv_total_price.setText("" + BigDecimal.valueOf(amount).subtract(BigDecimal.valueOf(value)));
                        }
                    })
                    .show(getFragmentManager(), ConfirmOrderFragment.class.getSimpleName());
        } else {
            ToastUtils.showToast(context.getApplicationContext(), "没有可用优惠券");
        }
    }


    @Override
    public void showProgress() {

    }


    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Closes the waiting dialog shown after a channel was chosen, so a failed order or charge
        // request does not leave it on screen.
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }

    @Override
    public void onDefaultAddress(ReceiveAddressBean data) {
        address_id = data.getAddress_id() == null ? "" : data.getAddress_id();
        name.setText(data.getAddress_name() == null ? "" : "" + data.getAddress_name());
        phone.setText(data.getAddress_mobile() == null ? "" : "" + data.getAddress_mobile());
        // A null province is taken as "no address" and shows the prompt text instead.
        address.setText(data.getAddress_province() == null ? "  暂无默认地址，请点击前往设置" : "寄送地址：" + data.getAddress_province() + data.getAddress_city() + data.getAddress_country() + data.getAddress_detailed());
    }

    /**
     * Second step of payment: the placed order's number plus the channel is sent to the charge
     * request that matches the channel, and the charge returns through onOrdersPay.
     */
    @Override
    public void onOkOrder(OkOrder bean) {
        // Kept so that onActivityResult can pass the order id to the result screen.
        okOrder = bean;
        Map<String, String> map = new HashMap<>();
        if (userBean != null) {
            map.put("uid", userBean.getMember_id());
            map.put("token", userBean.getApp_token());
        }
        map.put("order_no", bean.getOrder_no());
        map.put("type", payType);
        if (payType.equals("wx")) {
            getPresenter().OrderPayWX(map);
        } else {
            getPresenter().OrderPay(map);
        }
    }

    /**
     * Serializes the charge to JSON and starts PaymentActivity with it; the result comes back in
     * onActivityResult under Pingpp.REQUEST_CODE_PAYMENT.
     */
    @Override
    public void onOrdersPay(PayBean data) {
        payChar = new Gson().toJson(data);
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", payChar);
        startActivityForResult(intent, Pingpp.REQUEST_CODE_PAYMENT);
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
    }

    /**
     * Same launch as the PayBean overload, for a charge delivered as a PingPayBean.
     */
    @Override
    public void onOrdersPay(PingPayBean data) {
        payChar = new Gson().toJson(data);
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", payChar);
        startActivityForResult(intent, Pingpp.REQUEST_CODE_PAYMENT);
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
    }

    @Override
    public void onConfirmCoupon(List<CouponBean.ListBean> data) {
        couponList = data;
    }

    /**
     * Handles two results: an address chosen on another screen, which uses request code 2, and the
     * payment outcome.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    is_xz = true;
                    // The chosen address replaces the one shown; this branch treats a null
                    // detailed address, not a null province, as "no address".
                    receiveAddressBean = (ReceiveAddressBean) data.getSerializableExtra("address_bean");
                    address_id = receiveAddressBean.getAddress_id() == null ? "" : receiveAddressBean.getAddress_id();
                    name.setText(receiveAddressBean.getAddress_name() == null ? "" : "" + receiveAddressBean.getAddress_name());
                    phone.setText(receiveAddressBean.getAddress_mobile() == null ? "" : " " + receiveAddressBean.getAddress_mobile());
                    address.setText(receiveAddressBean.getAddress_detailed() == null ? "  暂无默认地址，请点击前往设置" : " " + receiveAddressBean.getAddress_province() + receiveAddressBean.getAddress_city() + receiveAddressBean.getAddress_country() + receiveAddressBean.getAddress_detailed());
                }
                break;
            default:
                break;
        }
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                // Posted for every returned result string, before the result is examined.
                EventBus.getDefault().post(new FirstEvent("1"));
                // "success" leads to result screen "1"; "fail" and "cancel" lead to "2"; each of
                // these closes this screen. "invalid" only shows a toast and leaves checkout open.
                if (result.equals("success")) {
                    //支付成功
                    startPayResultFragment("1", okOrder.getOrder_id());
                    finish();
                } else if (result.equals("fail")) {
                    //支付失败
                    startPayResultFragment("2", okOrder.getOrder_id());
                    finish();
                } else if (result.equals("cancel")) {
                    //取消支付
                    ToastUtils.showToast(context.getApplicationContext(), "取消支付");
                    startPayResultFragment("2", okOrder.getOrder_id());
                    finish();
                } else if (result.equals("invalid")) {
                    //微信端未安装
                    ToastUtils.showToast(context.getApplicationContext(), "请先安装微信客户端");
                }
            }
        }
    }

    /**
     * 组建订单请求
     */
    private InsertOrder insertOrderParm(List<ConfirmOrderBean.ListBean> cartlist) {
        InsertOrder inserOrder = new InsertOrder();
        inserOrder.setAddress_id(address_id);
        inserOrder.setMember_id(userBean.getMember_id());

        List<InsertOrder.OrderBeansBean> orderList = new ArrayList<>();
        for (ConfirmOrderBean.ListBean cart : cartlist) {
            InsertOrder.OrderBeansBean orderBean = new InsertOrder.OrderBeansBean();
            orderBean.setMerchants_id(cart.getMerchants_id());
            orderBean.setOrder_type("goods");
            orderBean.setOrder_remark(et_leave_message.getText().toString());
            List<InsertOrder.OrderBeansBean.OrderGoodsBeansBean> orderGoodsList = new ArrayList<>();
            for (ConfirmOrderBean.ListBean.GoodsBean shopGoodsBeans : cart.getGoods()) {
                InsertOrder.OrderBeansBean.OrderGoodsBeansBean ogb = new InsertOrder.OrderBeansBean.OrderGoodsBeansBean();
                ogb.setGoods_id(shopGoodsBeans.getGoods_id());
                ogb.setSpecification_id(shopGoodsBeans.getSpecification_id());
                ogb.setGoods_num(shopGoodsBeans.getGoods_num());
                ogb.setSeller(shopGoodsBeans.getSeller());
                ogb.setLive_id(shopGoodsBeans.getLive_id());
                orderGoodsList.add(ogb);
            }
            orderBean.setOrderGoodsBeans(orderGoodsList);
            orderList.add(orderBean);
        }
        inserOrder.setOrderBeans(orderList);
        if (bean != null) {
            inserOrder.setCoupon_ids(bean.getId());
        }
        return inserOrder;
    }

    /**
     * Toggles the waiting dialog: it closes the dialog if it is already showing and opens it
     * otherwise.
     */
    private void showDetailDialog() {
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        } else {
            dialogFragment.show(getActivity().getFragmentManager(), "ERROEDialogFragment");
        }
    }

    @OnClick({R.id.ivLeft, R.id.tv_ok, R.id.address_view, R.id.tv_coupon_price_tittle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;

            case R.id.tv_ok:
                // Payment starts only through this popup; the order is not placed until a channel
                // is chosen.
                payPop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.address_view:
                startReceiveAddress(1);
                break;
            case R.id.tv_coupon_price_tittle:
                startChooseCouponFragment();
                break;
            default:
                break;
        }
    }
}
