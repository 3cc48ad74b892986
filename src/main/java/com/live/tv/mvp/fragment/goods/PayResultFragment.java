/*
 * Shows the outcome of a payment from the state and order_id passed in. A paid state shows success
 * and the shipping note; any other state shows failure and says the order can still be paid. From
 * here the user either opens the order detail or goes back.
 */
package com.live.tv.mvp.fragment.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.tv.R;
import com.live.tv.mvp.base.SimpleFragment;

/**
 * 支付结果
 */
public class PayResultFragment extends SimpleFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    /**
     * "1" paid, "2" not paid (failed or cancelled); the order then waits to be paid.
     */
    private String state;
    private String order_id;

    /**
     * The state is "1" for paid; anything else counts as not paid.
     */
    public static PayResultFragment newIntance(String state, String order_id) {
        Bundle args = new Bundle();

        PayResultFragment fragment = new PayResultFragment();
        args.putString("state", state);
        args.putString("order_id", order_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = getArguments().getString("state");
        order_id = getArguments().getString("order_id");
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_pay_result;
    }

    @Override
    public void initUI() {
        tvTitle.setText("支付结果");
        // Only the exact string "1" counts as paid; null, "2" or any other value falls into the
        // failure branch.
        if ("1".equals(state)) {
            tv_state.setText("支付成功");
            // Success text uses pay_success and failure text uses red, so the two outcomes look
            // different.
            tv_state.setTextColor(getResources().getColor(R.color.pay_success));
            tv_tips.setText("商家将尽快为您发货");
        } else {
            tv_state.setText("支付失败");
            tv_state.setTextColor(getResources().getColor(R.color.red));
            tv_tips.setText("订单待付款，可在订单中继续支付");
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.ivLeft, R.id.tv_order, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order:
                //订单详情
                startActivity(contentIntent(32).putExtra("order_id", order_id));
                // This screen closes after opening the order, so going back from the order does
                // not return here.
                finish();
                break;
            case R.id.ivLeft:
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
