/*
 * Both subclasses fill the shared layout through showData and start the deposit through
 * payDeposit. The presenter answers with a charge in onOrdersPay, which opens the Ping++ payment
 * screen for a result. onActivityResult reports the outcome and hands control back through
 * onDepositResult. The presenter's other replies do nothing here, so each subclass overrides only
 * the ones it waits for.
 */
package com.live.tv.mvp.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.MaterialBean;
import com.live.tv.bean.PayBean;
import com.live.tv.bean.PingPayBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.MyRZPersenter;
import com.live.tv.mvp.view.IMyRZView;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;

import java.util.List;
import java.util.Map;

/**
 * What the last two steps of the seller application share: the layout with step one's data and
 * the three pictures, and the deposit (WeChat or Alipay, the charge of insert_merchants_deposit,
 * then the Ping++ payment screen). Only a logged-in user gets here.
 */
public abstract class MaterialFragment extends BaseFragment<IMyRZView, MyRZPersenter> implements IMyRZView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.business_number)
    TextView businessNumber;
    @BindView(R.id.business_img)
    ImageView businessImg;
    @BindView(R.id.idcard_front)
    ImageView idcardFront;
    @BindView(R.id.idcard_back)
    ImageView idcardBack;
    @BindView(R.id.btn_ok)
    TextView btnOk;

    /**
     * Heard once the payment screen has answered, paid or not.
     */
    protected abstract void onDepositResult();

    @Override
    public int getRootViewId() {
        return R.layout.fragment_material;
    }

    @Override
    public void initUI() {
        // The title is fixed for both steps; both subclasses call this through super.initUI()
        // before they change the button.
        tvTitle.setText("商家入驻");
    }

    @Override
    public MyRZPersenter createPresenter() {
        return new MyRZPersenter(getApp());
    }

    /**
     * Step one's data; the region as MyDataOneFragment shows it.
     */
    protected void showData(String name, String phone, String shopName, String address, String businessNumber,
                            String province, String city, String country) {
        this.name.setText(name);
        this.phone.setText(phone);
        this.shopName.setText(shopName);
        this.address.setText(address);
        this.businessNumber.setText(businessNumber);
        // The region is the three parts joined by single spaces: province A, city B and country C
        // give "A B C".
        area.setText(province + " " + city + " " + country);
    }

    /**
     * Asks how to pay; the charge comes back in onOrdersPay.
     */
    protected void payDeposit() {
        new AlertDialog.Builder(context).setTitle("缴纳保证金")
                .setItems(new String[]{"微信支付", "支付宝支付"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // userMap builds a new map on each call, so the type put here never
                        // carries over to a later choice; the map holds uid and token only when a
                        // user is logged in.
                        Map<String, String> map = userMap();
                        // which is the index of the tapped item: 0 is the first (WeChat, "wx",
                        // depositPayWX) and 1 is the second (Alipay, "alipay", depositPay). A
                        // dismissed dialog sends nothing.
                        if (which == 0) {
                            map.put("type", "wx");
                            getPresenter().depositPayWX(map);
                        } else {
                            map.put("type", "alipay");
                            getPresenter().depositPay(map);
                        }
                    }
                }).show();
    }

    @Override
    public void onOrdersPay(PayBean data) {
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        // Gson turns the whole bean into the charge JSON that the payment screen reads from this
        // extra; the library's request code is the one onActivityResult checks.
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", new Gson().toJson(data));
        startActivityForResult(intent, Pingpp.REQUEST_CODE_PAYMENT);
    }

    @Override
    public void onOrdersPay(PingPayBean data) {
        // A PingPayBean goes down the same path as a PayBean, through the overload above.
        onOrdersPay((PayBean) data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result under the payment request code is handled; any other result code
        // leaves the screen as it is, and onDepositResult is not called.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_OK) {
            // A pay_result of "success" counts as paid; any other value is reported as a failure.
            boolean paid = "success".equals(data.getExtras().getString("pay_result"));
            ToastUtils.showToast(context.getApplicationContext(), paid ? "支付成功" : "支付失败");
            // Called whether or not the deposit was paid; the subclass either moves on to the
            // state page or reloads it.
            onDepositResult();
        }
    }

    @OnClick(R.id.ivLeft)
    public void onBack() {
        finish();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Every failure only shows its message, and the screen stays open.
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }

    /**
     * These replies do nothing here. MyDataTwoFragment overrides onImg and SaveUserCenter, and
     * MyDataThreeFragment overrides onMaterial_info.
     */
    @Override
    public void onImg(List<String> imgs) {

    }

    @Override
    public void onMaterial_info(MaterialBean materialBean) {

    }

    @Override
    public void SaveUserCenter(String msg) {

    }

    @Override
    public void onString(String msg) {

    }
}
