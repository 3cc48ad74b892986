/*
 * Fetches one type of the user's coupons in a single request and shows them all in a vertical
 * list, with no paging. initData builds the request map once, and both the first load and
 * pull-to-refresh send that same map to the presenter. onMyCoupon replaces the list with the reply
 * and shows the empty view when it has nothing. onError only stops the spinner and shows a toast.
 */
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.CouponBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.adapter.mine.MyCouponListAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.AllCouponPresenter;
import com.live.tv.mvp.view.mine.IAllCouponView;
import com.live.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A tab of CouponFragment: the user's coupons of one type. Bound by the checked-in
 * AllCouponFragment_ViewBinding.
 */
public class AllCouponFragment extends BaseFragment<IAllCouponView, AllCouponPresenter> implements IAllCouponView {

    @BindView(R.id.coupon_list)
    EasyRecyclerView coupon_list;

    private MyCouponListAdapter adapter;
    /**
     * Filled once in initData and reused by every refresh, so later requests repeat the same user
     * and type.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * "1" usable, "2" used, "3" expired.
     */
    private String type;

    public static AllCouponFragment newInstance(String type) {
        Bundle args = new Bundle();

        AllCouponFragment fragment = new AllCouponFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getString("type");
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_all_coupon;
    }

    @Override
    public void initUI() {
        adapter = new MyCouponListAdapter(context, new ArrayList<CouponBean.ListBean>());
        coupon_list.setLayoutManager(new LinearLayoutManager(context));
        coupon_list.setAdapter(adapter);
        coupon_list.setRefreshingColorResources(R.color.colorPrimary);
        // Refresh only resends the map without rebuilding it, so the user it holds is the one read
        // in initData.
        coupon_list.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().getMyCoupon(map);
            }
        });
    }

    @Override
    public void initData() {
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        // With no saved user the request goes without uid and token, carrying only the type.
        if (userBean != null) {
            map.put("uid", userBean.getMember_id());
            map.put("token", userBean.getApp_token());
        }
        map.put("type", type);
        getPresenter().getMyCoupon(map);
    }

    @Override
    public AllCouponPresenter createPresenter() {
        return new AllCouponPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        coupon_list.setRefreshing(false);
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }

    @Override
    public void onMyCoupon(CouponBean couponBean) {
        coupon_list.setRefreshing(false);
        // Each reply is the full list, so the old rows are cleared before the new ones are added
        // rather than appended to.
        adapter.clear();
        adapter.addAll(couponBean.getList());
        if (adapter.getCount() == 0) {
            coupon_list.showEmpty();
        }
    }
}
