package com.live.tv.mvp.fragment.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.king.base.util.ToastUtils;
import com.live.tv.bean.PayBean;
import com.live.tv.bean.PingPayBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.MyOrderPresenter;
import com.live.tv.mvp.view.mine.IAllOrderView;
import com.live.tv.util.SpSingleInstance;
import com.live.tv.view.CurrencyDialog;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;

import java.util.HashMap;
import java.util.Map;

/**
 * What an order offers in the order list and in its detail: pay it (WeChat or Alipay through
 * Ping++), cancel it, call its shop, remind the shop to send it, confirm its receipt, follow its
 * parcel, review its goods. The screen shows its order(s) again with reload() when it comes back
 * to the front and after each operation.
 */
public abstract class OrderFragment<V extends IAllOrderView, P extends MyOrderPresenter<V>> extends BaseFragment<V, P> implements IAllOrderView {

    /**
     * Asks the server for the order(s) the screen shows.
     */
    protected abstract void reload();

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    /**
     * uid and token of the logged-in user, and the order's order_merchants_id when one is given.
     */
    protected Map<String, String> orderMap(String orderMerchantsId) {
        Map<String, String> map = new HashMap<>();
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if (userBean != null) {
            map.put("uid", userBean.getMember_id());
            map.put("token", userBean.getApp_token());
        }
        if (orderMerchantsId != null) {
            map.put("order_merchants_id", orderMerchantsId);
        }
        return map;
    }

    /**
     * Asks for WeChat or Alipay, then for the charge of the order; onOrdersPay takes it to Ping++.
     */
    protected void pay(String orderMerchantsId) {
        CurrencyDialog.Builder builder = new CurrencyDialog.Builder(context);
        builder.setMessage("请选择支付方式");
        builder.setPositiveButton("微信", payWith(orderMerchantsId, "wx"));
        builder.setNegativeButton("支付宝", payWith(orderMerchantsId, "alipay"));
        builder.onCreate().show();
    }

    private DialogInterface.OnClickListener payWith(final String orderMerchantsId, final String type) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, String> map = orderMap(orderMerchantsId);
                map.put("type", type);
                if (type.equals("wx")) {
                    getPresenter().OrderPayWX(map);
                } else {
                    getPresenter().OrderPay(map);
                }
                dialog.dismiss();
            }
        };
    }

    protected void call(String mobile) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
    }

    /**
     * The tracking screen (key 24): courier code, tracking number and a goods picture.
     */
    protected void logistics(String logisticsPinyin, String logisticsNo, String img) {
        startActivity(contentIntent(24).putExtra("logistics_order_no", logisticsPinyin)
                .putExtra("logistics_no", logisticsNo).putExtra("img", img));
    }

    /**
     * The review of the goods of the order (key 104).
     */
    protected void review(String orderMerchantsId) {
        startActivity(contentIntent(104).putExtra("order_merchants_id", orderMerchantsId));
    }

    @Override
    public void onOrdersPay(PayBean msg) {
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", new Gson().toJson(msg));
        startActivityForResult(intent, Pingpp.REQUEST_CODE_PAYMENT);
    }

    @Override
    public void onOrdersPay(PingPayBean msg) {
        onOrdersPay((PayBean) msg);
    }

    /**
     * Ping++ answers success, fail, cancel or invalid (WeChat not installed); onResume then shows
     * the order as the server now has it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_OK) {
            String result = data.getExtras().getString("pay_result");
            if ("success".equals(result)) {
                ToastUtils.showToast(context.getApplicationContext(), "支付成功");
            } else if ("invalid".equals(result)) {
                ToastUtils.showToast(context.getApplicationContext(), "请先安装微信客户端");
            } else if ("cancel".equals(result)) {
                ToastUtils.showToast(context.getApplicationContext(), "取消支付");
            } else {
                ToastUtils.showToast(context.getApplicationContext(), "支付失败");
            }
        }
    }

    @Override
    public void onCancelOrder(String msg) {
        done(msg);
    }

    @Override
    public void onHurryOrder(String msg) {
        done(msg);
    }

    @Override
    public void receiveOrders(String msg) {
        done(msg);
    }

    private void done(String msg) {
        ToastUtils.showToast(context.getApplicationContext(), msg);
        reload();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }
}
