/*
 * Loads the application with material_info on start and fills the shared layout, the review line
 * and the deposit line from the reply. The pay button appears only when the reply shows the review
 * running and the deposit unpaid. After the payment screen answers, the same request runs again,
 * so the page shows the state the server now holds.
 */
package com.live.tv.mvp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.live.tv.R;
import com.live.tv.bean.MaterialBean;

/**
 * 入驻资料
 * The application as material_info has it: what was submitted, the review and the deposit, with
 * a button to pay the deposit while the review runs and it is unpaid.
 */
public class MyDataThreeFragment extends MaterialFragment {

    @BindView(R.id.state)
    View state;
    @BindView(R.id.apply_state)
    TextView applyState;
    @BindView(R.id.deposit)
    TextView deposit;

    public static MyDataThreeFragment newInstance() {
        Bundle args = new Bundle();
        MyDataThreeFragment fragment = new MyDataThreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI() {
        super.initUI();
        state.setVisibility(View.VISIBLE);
        btnOk.setText("缴纳保证金");
        // The button stays hidden until a reply says a deposit is due, so it can't be tapped
        // before the state is known.
        btnOk.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        getPresenter().material_info(userMap());
    }

    @Override
    public void onMaterial_info(MaterialBean bean) {
        showData(bean.getContact_name(), bean.getContact_mobile(), bean.getMerchants_name(), bean.getMerchants_address(),
                bean.getBusiness_number(), bean.getMerchants_province(), bean.getMerchants_city(), bean.getMerchants_country());
        Glide.with(this).load(bean.getBusiness_img()).into(businessImg);
        Glide.with(this).load(bean.getIdcard_front()).into(idcardFront);
        Glide.with(this).load(bean.getIdcard_back()).into(idcardBack);
        // Only "1" counts for either flag. With apply_state "1" and deposit_state "0", the page
        // shows 审核中 and ¥price 未缴纳 and the button appears; any other apply_state shows 未提交 and
        // hides the button.
        boolean reviewing = "1".equals(bean.getApply_state());
        boolean paid = "1".equals(bean.getDeposit_state());
        applyState.setText(reviewing ? "审核中" : "未提交");
        deposit.setText("¥" + bean.getDeposit_price() + (paid ? " 已缴纳" : " 未缴纳"));
        btnOk.setVisibility(reviewing && !paid ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_ok)
    public void onPay() {
        payDeposit();
    }

    @Override
    protected void onDepositResult() {
        // Reloading rather than trusting the payment result lets the deposit line show what the
        // server recorded.
        initData();
    }
}
