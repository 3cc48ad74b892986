/*
 * Shows the account balance and a list of recharge options, and runs a recharge payment. Tapping
 * an option stores its price_list_id and opens a bottom popup. Choosing WX or ZFB there sets type,
 * calls Pay and shows a dialog. The presenter answers through onOrdersPay, which serializes the
 * charge to JSON and starts the payment library's PaymentActivity. onActivityResult reads
 * pay_result, shows a toast, and on success reloads the balance. The uid/token map is filled once
 * in initData and reused by every onResume load.
 */
package com.live.tv.mvp.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.MyAccountBean;
import com.live.tv.bean.PayBean;
import com.live.tv.bean.PingPayBean;
import com.live.tv.bean.RechargeBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.adapter.mine.AccountListAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.MyAccountPresenter;
import com.live.tv.mvp.view.mine.IMyAccountView;
import com.live.tv.util.SpSingleInstance;
import com.live.tv.view.ERROEDialogFragment;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAccountFragment extends BaseFragment<IMyAccountView, MyAccountPresenter> implements IMyAccountView {
    Unbinder unbinder;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recycleView)
    EasyRecyclerView recycleView;
    @BindView(R.id.tv_account_content)
    TextView tv_account_content;
    /**
     * Backs the adapter; it starts empty and is filled through the adapter in onGetAccount.
     */
    private List<MyAccountBean.ListBean> list;
    private AccountListAdapter adapter;
    private Map<String, String> map = new HashMap<>();
    private UserBean userBean;
    private PopupWindow pop;
    /**
     * Set on each item tap before the popup opens, and read by Pay.
     */
    private String price_list_id;
    /**
     * Set to "wx" or "alipay" by the popup buttons immediately before Pay, which reads it.
     */
    private String type;
    /**
     * Created once in initUI and reused. It is shown after a payment request starts and dismissed
     * by onOrdersPay, onError and onActivityResult.
     */
    private ERROEDialogFragment dialogFragment;
    /**
     * JSON form of the last charge bean, passed to PaymentActivity.
     */
    private String payChar;


    public static MyAccountFragment newIntance() {
        Bundle args = new Bundle();

        MyAccountFragment fragment = new MyAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_my_account;
    }

    @Override
    public void initUI() {
        tvTitle.setText("我的账户");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("充值记录");
        list = new ArrayList<>();
        adapter = new AccountListAdapter(context, list);
        recycleView.setAdapter(adapter);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        // The popup shown here is built by initPOPView later in initUI, before any tap can reach
        // this listener.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                price_list_id = adapter.getItem(position).getPrice_list_id();
                pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
            }
        });
        initPOPView();
        dialogFragment = new ERROEDialogFragment();
    }

    @Override
    public void initData() {
        // Without a stored user the map stays empty, and the onResume load is sent without uid or
        // token.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if (userBean != null) {
            map.put("uid", userBean.getMember_id());
            map.put("token", userBean.getApp_token());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including after returning from the recharge record screen or
        // from payment.
        getPresenter().getData(map);
    }

    @Override
    public MyAccountPresenter createPresenter() {
        return new MyAccountPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                startRechargeRecordFragment();
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetAccount(MyAccountBean data) {
        if (data != null) {
            tv_account_content.setText(data.getAmount());
            // Clearing before addAll stops repeated loads from duplicating the rows.
            adapter.clear();
            adapter.addAll(data.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onOrdersPay(PayBean data) {
        // Gson turns the charge into JSON, which goes under the extra key PaymentActivity reads.
        // Pingpp.REQUEST_CODE_PAYMENT lets onActivityResult recognise the reply.
        payChar = new Gson().toJson(data);
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", payChar);
        startActivityForResult(intent, Pingpp.REQUEST_CODE_PAYMENT);
        // The dialog is dismissed only if it is currently added.
        if (dialogFragment.isAdded())
            dialogFragment.dismiss();
    }

    @Override
    public void onOrdersPay(PingPayBean data) {
        // Same launch as the PayBean overload above, fed by a PingPayBean instead.
        payChar = new Gson().toJson(data);
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", payChar);
        startActivityForResult(intent, Pingpp.REQUEST_CODE_PAYMENT);
        if (dialogFragment.isAdded())
            dialogFragment.dismiss();
    }

    @Override
    public void onRecharge(RechargeBean bean) {

    }


    /**
     * Builds a fresh map with uid, token, price_list_id and type. Type "wx" is sent through
     * OrderPayWX and any other value through OrderPay. It reads userBean and type, so a user must
     * be stored and a popup button must have set type.
     */
    public void Pay() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", userBean.getMember_id());
        map.put("token", userBean.getApp_token());
        map.put("price_list_id", price_list_id);
        map.put("type", type);
        if (type.equals("wx")) {
            getPresenter().OrderPayWX(map);
        } else {
            getPresenter().OrderPay(map);
        }

    }

    /**
     * Toggles the dialog: if it is already added it is dismissed instead of being shown a second
     * time.
     */
    private void showDetailDialog() {
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        } else {
            dialogFragment.show(getActivity().getFragmentManager(), "ERROEDialogFragment");

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The dialog is closed first, whatever the request code.
        if (dialogFragment.isAdded())
            dialogFragment.dismiss();
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // Only the four values listed below produce a toast; any other result is ignored
                // silently.
                String result = data.getExtras().getString("pay_result");
				/* 处理返回值
				 * "success" - 支付成功
				 * "fail"    - 支付失败
				 * "cancel"  - 取消支付
				 * "invalid" - 支付插件未安装（一般是微信客户端未安装的情况）
				 */
                if (result.equals("success")) {
                    ToastUtils.showToast(context.getApplicationContext(), "支付成功");
                    Map<String, String> map = new HashMap<>();
                    map.put("uid", userBean.getMember_id());
                    map.put("token", userBean.getApp_token());
                    // A successful payment reloads the balance and options with a new uid/token
                    // map.
                    getPresenter().getData(map);
                } else if (result.equals("fail")) {
                    ToastUtils.showToast(context.getApplicationContext(), "支付失败");
                } else if (result.equals("cancel")) {
                    ToastUtils.showToast(context.getApplicationContext(), "取消支付");
                } else if (result.equals("invalid")) {
                    ToastUtils.showToast(context.getApplicationContext(), "请先安装微信客户端");
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors only close the dialog; no message is shown on this screen.
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
    }


    public void initPOPView() {
        pop = new PopupWindow(context);
        View view = getActivity().getLayoutInflater().inflate(R.layout.pop_ping, null, false);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with focusable and outside-touchable, the background lets a touch outside the
        // popup or the back key dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        TextView cancel_btn = (TextView) view.findViewById(R.id.cancel_btn);
        TextView WX = (TextView) view.findViewById(R.id.WX);
        TextView ZFB = (TextView) view.findViewById(R.id.ZFB);
        // Tapping the popup's root layout or the cancel button closes the popup without starting a
        // payment.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        WX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type is set before Pay because Pay reads it to choose the presenter call.
                type = "wx";
                Pay();
                pop.dismiss();
                showDetailDialog();
            }
        });

        ZFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "alipay" is not "wx", so Pay sends this choice through OrderPay.
                type = "alipay";
                Pay();
                pop.dismiss();
                showDetailDialog();
            }
        });
    }

}
