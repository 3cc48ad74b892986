/*
 * Lists the user's refund requests on a vertical list through a ListPager, which also handles
 * pull-to-refresh. Each load builds a request from the saved user and the page number and sends it
 * to the presenter. The reply reaches onRefundOrder, which gives the list to the pager, while
 * onError tells the pager the load failed. Loading starts from onResume rather than initData.
 */
package com.live.tv.mvp.fragment.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.AfterSaleDetailBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.adapter.mine.AfterSaleAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.AfterSalePresenter;
import com.live.tv.mvp.view.mine.IAfterSaleView;
import com.live.tv.util.ListPager;
import com.live.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * After-sale: the refunds the user asked for, newest first, 10 a page; a tap opens the refund
 * (key 256). The list is loaded again whenever the screen comes back to the front.
 */
public class AfterSaleFragment extends BaseFragment<IAfterSaleView, AfterSalePresenter> implements IAfterSaleView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private AfterSaleAdapter adapter;
    private ListPager<AfterSaleDetailBean.ListBean> pager;

    public static AfterSaleFragment newIntance() {
        return new AfterSaleFragment();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_after_sale;
    }

    @Override
    public void initUI() {
        tvTitle.setText("售后服务");
        adapter = new AfterSaleAdapter(context, new ArrayList<AfterSaleDetailBean.ListBean>());
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped row's refund id goes along as "refund_id" for the screen that opens.
                startActivity(contentIntent(256).putExtra("refund_id", adapter.getItem(position).getRefund_id()));
            }
        });
        pager = new ListPager<AfterSaleDetailBean.ListBean>(recyclerView, new LinearLayoutManager(context), adapter) {
            @Override
            protected void load(int p) {
                // The saved user is used without a null check, so this needs someone logged in.
                UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
                Map<String, String> map = new HashMap<>();
                map.put("uid", userBean.getMember_id());
                map.put("token", userBean.getApp_token());
                map.put("p", "" + p);
                // Only the map goes to the presenter, and the page number reaches the server
                // through "p".
                getPresenter().refund_order(map);
            }
        };
        // The pager is also the pull-to-refresh listener, so pulling down goes through the same
        // load path.
        recyclerView.setRefreshListener(pager);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first show and again after each return, for example from a refund's own
        // screen, so changes made there are picked up.
        pager.reload();
    }

    @Override
    public AfterSalePresenter createPresenter() {
        return new AfterSalePresenter(getApp());
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefundOrder(AfterSaleDetailBean afterSaleDetailBean) {
        pager.show(afterSaleDetailBean.getList());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        pager.failed();
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }
}
