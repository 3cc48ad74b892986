/*
 * Shows the user's recharge records in a paged list. initUI builds the adapter and a ListPager
 * whose load puts the page number into the shared request map and asks MyAccountPresenter for it;
 * initData adds uid and token to the same map and starts the first load through pager.reload.
 * Answers come back through IMyAccountView: onRecharge hands the rows to the pager, and onError
 * reports the failure to the pager and shows the message. initUI must run before initData, because
 * initData uses the pager that initUI creates.
 */
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.MyAccountBean;
import com.live.tv.bean.PayBean;
import com.live.tv.bean.PingPayBean;
import com.live.tv.bean.RechargeBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.adapter.mine.RechargeRecordAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.MyAccountPresenter;
import com.live.tv.mvp.view.mine.IMyAccountView;
import com.live.tv.util.ListPager;
import com.live.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 充值记录, 10 a page: pull down reloads the first page, the footer loads the next.
 */
public class RechargeRecordFragment extends BaseFragment<IMyAccountView, MyAccountPresenter> implements IMyAccountView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recycleView)
    EasyRecyclerView recycleView;

    private RechargeRecordAdapter adapter;
    /**
     * Request parameters shared by every page load: uid and token are put once in initData, and
     * "p" is overwritten on each load, so each request carries the same user and the latest page.
     */
    private Map<String, String> map = new HashMap<>();
    private ListPager<RechargeBean.DataBean> pager;

    public static RechargeRecordFragment newIntance() {
        Bundle args = new Bundle();

        RechargeRecordFragment fragment = new RechargeRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_recharge_record;
    }

    @Override
    public void initUI() {
        tvTitle.setText("充值记录");
        adapter = new RechargeRecordAdapter(context, new ArrayList<RechargeBean.DataBean>());
        recycleView.setRefreshingColorResources(R.color.colorPrimary);
        // The pager holds the paging; this subclass only says how one page is fetched. For
        // example, page 2 becomes "p"="2" in the map, and the request reuses the uid and token
        // already there.
        pager = new ListPager<RechargeBean.DataBean>(recycleView, new LinearLayoutManager(context), adapter) {
            @Override
            protected void load(int p) {
                map.put("p", "" + p);
                getPresenter().getRecharge(map);
            }
        };
        // Pull-to-refresh goes to the pager, so a refresh takes the same load path as paging.
        recycleView.setRefreshListener(pager);
    }

    @Override
    public void initData() {
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        // With no stored user, uid and token are left out and the first page is still asked for.
        if (userBean != null) {
            map.put("uid", userBean.getMember_id());
            map.put("token", userBean.getApp_token());
        }
        pager.reload();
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
    public void onError(Throwable e) {
        // Failures of both the first load and later pages end here; the pager is told before the
        // message is shown.
        pager.failed();
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onRecharge(RechargeBean bean) {
        // The rows go through the pager, not straight into the adapter.
        pager.show(bean.getData());
    }

    /**
     * The account and payment callbacks of IMyAccountView are not used by this screen and are left
     * empty.
     */
    @Override
    public void onGetAccount(MyAccountBean myAccountBean) {

    }

    @Override
    public void onOrdersPay(PayBean msg) {

    }

    @Override
    public void onOrdersPay(PingPayBean msg) {

    }
}
