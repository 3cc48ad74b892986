package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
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
    private Map<String, String> map = new HashMap<>();
    private View loadMore;
    private int page = 1;
    /**
     * true while the last page was full, so the footer may ask for the next one.
     */
    private boolean isMore;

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
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        recycleView.setAdapter(adapter);
        recycleView.setRefreshingColorResources(R.color.colorPrimary);
        recycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getRecord();
            }
        });
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                if (isMore) {
                    isMore = false;
                    getRecord();
                }
            }

            @Override
            public void onMoreClick() {

            }
        });
    }

    @Override
    public void initData() {
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if (userBean != null) {
            map.put("uid", userBean.getMember_id());
            map.put("token", userBean.getApp_token());
        }
        getRecord();
    }

    private void getRecord() {
        map.put("p", "" + page);
        getPresenter().getRecharge(map);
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
        recycleView.setRefreshing(false);
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onRecharge(RechargeBean bean) {
        recycleView.setRefreshing(false);
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(bean.getData());
        isMore = bean.getData().size() == 10;
        loadMore.setVisibility(isMore ? View.VISIBLE : View.GONE);
        page++;
        if (adapter.getCount() == 0) {
            recycleView.showEmpty();
        }
    }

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
