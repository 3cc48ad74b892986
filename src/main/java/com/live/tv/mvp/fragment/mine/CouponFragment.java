/*
 * Shows a title bar and three tabs, each with an underline view, over a content area that holds
 * one AllCouponFragment at a time. The first tab comes from the state argument. Each tab tap moves
 * the underline and swaps in a new child fragment.
 */
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.live.tv.R;
import com.live.tv.mvp.base.SimpleFragment;

import java.util.List;

/**
 * 我的优惠券: three tabs, unused, used and expired, each an AllCouponFragment of that type.
 */
public class CouponFragment extends SimpleFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Listed in tab order, so index i in this list is the underline of tab i.
     */
    @BindViews({R.id.line_usable, R.id.line_used, R.id.line_expired})
    List<View> lines;

    /**
     * The tab shown first, from "0".
     */
    private String state;

    public static CouponFragment newIntance(String state) {
        Bundle args = new Bundle();

        CouponFragment fragment = new CouponFragment();
        args.putString("state", state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = getArguments().getString("state");
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_coupon;
    }

    @Override
    public void initUI() {
        tvTitle.setText("我的优惠券");
    }

    @Override
    public void initData() {
        // state must be a numeric string. "1" opens the used tab, while null or non-numeric text
        // makes parseInt throw.
        showTab(Integer.parseInt(state));
    }

    /**
     * Tab 0, 1, 2 lists the coupons of type "1", "2", "3".
     */
    private void showTab(int tab) {
        for (int i = 0; i < lines.size(); i++) {
            // INVISIBLE hides the other underlines but keeps their space in the layout.
            lines.get(i).setVisibility(i == tab ? View.VISIBLE : View.INVISIBLE);
        }
        // A fresh fragment is made on every tap, even on the tab already shown, so its coupons are
        // fetched again.
        replaceChildFragment(R.id.coupon_content, AllCouponFragment.newInstance("" + (tab + 1)));
    }

    @OnClick({R.id.ivLeft, R.id.tab_usable, R.id.tab_used, R.id.tab_expired})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tab_usable:
                showTab(0);
                break;
            case R.id.tab_used:
                showTab(1);
                break;
            case R.id.tab_expired:
                showTab(2);
                break;
        }
    }
}
