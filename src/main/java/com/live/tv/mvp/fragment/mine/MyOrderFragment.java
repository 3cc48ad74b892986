/*
 * Lists the user's orders filtered by one of five tabs, with the tab choice kept in state as "0"
 * to "4". Tapping a tab stores its index as state, recolours the tabs and reloads. The pager's
 * load(p) sends state and the page number, and onGetOrderList passes each page back to the pager.
 * The adapter's callbacks route each order's actions to the operations OrderFragment provides, and
 * to the detail screen.
 */
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.live.tv.R;
import com.live.tv.bean.OrderBean;
import com.live.tv.mvp.adapter.mine.MyOrderListAdapter;
import com.live.tv.mvp.presenter.mine.MyOrderPresenter;
import com.live.tv.mvp.view.mine.IAllOrderView;
import com.live.tv.util.ListPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * My orders: a tab for all of them and one for each state (to pay, to send, to receive, to
 * review), over the list of the orders of the tab, 10 a page. Each order offers the operations of
 * its state, and its goods open its detail.
 */
public class MyOrderFragment extends OrderFragment<IAllOrderView, MyOrderPresenter<IAllOrderView>> {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * The tab of order_state "0" (all) to "4" (to review), in that order.
     */
    @BindViews({R.id.tab_all, R.id.tab_wait_pay, R.id.tab_wait_send, R.id.tab_wait_receive, R.id.tab_wait_assessment})
    List<TextView> tabs;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * The order_state sent with each list request. It is first taken from the arguments, then set
     * by the tab taps.
     */
    private String state;
    private ListPager<OrderBean.ListBean> pager;

    /**
     * state "1".."4" opens that tab, "0" all orders.
     */
    public static MyOrderFragment newIntance(String state) {
        Bundle args = new Bundle();
        MyOrderFragment fragment = new MyOrderFragment();
        args.putString("state", state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so it is set before initUI colours the tabs and before the first load.
        state = getArguments().getString("state");
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void initUI() {
        tvTitle.setText("我的订单");
        // Colours the tab for the starting state before any data arrives.
        showTab();
        MyOrderListAdapter adapter = new MyOrderListAdapter(context, new ArrayList<OrderBean.ListBean>());
        adapter.setRecyclerViewClickListener(new MyOrderListAdapter.RecyclerViewClickListener() {
            @Override
            public void OnPay(OrderBean.ListBean order) {
                // Actions take the order's order_merchants_id, the same id the detail screen uses.
                pay(order.getOrder_merchants_id());
            }

            @Override
            public void OnCancel(OrderBean.ListBean order) {
                getPresenter().cancelOrder(orderMap(order.getOrder_merchants_id()));
            }

            @Override
            public void OnCall(OrderBean.ListBean order) {
                call(order.getContact_mobile());
            }

            @Override
            public void OnKD(OrderBean.ListBean order) {
                // The tracking screen is given the picture of the order's first goods.
                logistics(order.getLogistics_pinyin(), order.getLogistics_no(), order.getOrderBeans().get(0).getGoods_img());
            }

            @Override
            public void OnCD(String id) {
                getPresenter().hurryOrder(orderMap(id));
            }

            @Override
            public void OnSH(String id) {
                getPresenter().receiveOrder(orderMap(id));
            }

            @Override
            public void OnPJ(OrderBean.ListBean order) {
                review(order.getOrder_merchants_id());
            }

            @Override
            public void OnInfo(OrderBean.ListBean order) {
                // The detail screen receives the order's order_merchants_id as "order_id".
                startActivity(contentIntent(32).putExtra("order_id", order.getOrder_merchants_id()));
            }
        });
        pager = new ListPager<OrderBean.ListBean>(recyclerView, new LinearLayoutManager(context), adapter) {
            @Override
            protected void load(int p) {
                // Passing null to orderMap leaves out order_merchants_id, so the request covers
                // all of the user's orders in the chosen state.
                Map<String, String> map = orderMap(null);
                // state is read when load runs, so after a tab tap the next load asks for that
                // tab's orders.
                map.put("order_state", state);
                map.put("p", "" + p);
                getPresenter().getOrderList(map);
            }
        };
        recyclerView.setRefreshListener(pager);
    }

    @Override
    public void initData() {

    }

    @Override
    public MyOrderPresenter<IAllOrderView> createPresenter() {
        return new MyOrderPresenter<>(getApp());
    }

    private void showTab() {
        for (int i = 0; i < tabs.size(); i++) {
            // The tab whose index, as a string, equals state gets colorPrimary, and the rest get
            // tx_a. For example, state "3" highlights tab_wait_receive.
            tabs.get(i).setTextColor(getResources().getColor(String.valueOf(i).equals(state) ? R.color.colorPrimary : R.color.tx_a));
        }
    }

    @Override
    protected void reload() {
        pager.reload();
    }

    @OnClick({R.id.ivLeft, R.id.tab_all, R.id.tab_wait_pay, R.id.tab_wait_send, R.id.tab_wait_receive, R.id.tab_wait_assessment})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivLeft) {
            finish();
            return;
        }
        // The tapped tab's position in tabs becomes the state, e.g. tab_wait_send at index 2 gives
        // "2".
        state = String.valueOf(tabs.indexOf(view));
        showTab();
        // Reloading after the state changes makes the pager ask for the new tab's orders.
        reload();
    }

    @Override
    public void onGetOrderList(OrderBean orderBean) {
        pager.show(orderBean.getList());
    }

    @Override
    public void onError(Throwable e) {
        // OrderFragment's onError toasts the message, and the pager is then told the load failed.
        super.onError(e);
        pager.failed();
    }
}
