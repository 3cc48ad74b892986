/*
 * Shows shipment tracking for one order. The carrier identifier and tracking number arrive as
 * arguments, initData sends them to LogisticsPresenter.getTraces, and the presenter replies
 * through onTraces on success or onError on failure. initUI loads the product image and sets up
 * the list of tracking events with its adapter. onTraces refills that list and sets the tracking
 * number, carrier, status label and latest time. onTraces uses the adapter created in initUI, so
 * initUI has to run before any result arrives.
 */
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.LogisticsBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.adapter.mine.LogisticsListAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.LogisticsPresenter;
import com.live.tv.mvp.view.mine.ILogisticsView;
import com.live.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogisticsDetailsFragment extends BaseFragment<ILogisticsView, LogisticsPresenter> implements ILogisticsView {
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.top_toolbar)
    LinearLayout topToolbar;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.wuliu_list)
    RecyclerView wuliu_list;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.order_type)
    TextView order_type;
    @BindView(R.id.order_gs)
    TextView order_gs;

    @BindView(R.id.webView)
    WebView webView;
    private String logistics_number = "";//物流编号
    private String logistics_no = "";//物流单号
    private String img;
    /**
     * Holds the request parameters. Each put overwrites its key, so calling initData again sends
     * the same two entries and never duplicates them.
     */
    private Map<String, String> map = new HashMap<>();
    private UserBean userBean;
    @BindView(R.id.goods_img)
    ImageView goods_img;
    private String initTime;
    @BindView(R.id.time)
    TextView time;

    private List<LogisticsBean.TracesBean> tracesBeanList;
    private LogisticsListAdapter adapter;

    /**
     * Stores the three strings under keys that onCreate reads back. The first parameter is later
     * sent to the server under the key logistics_pinyin.
     */
    public static LogisticsDetailsFragment newInstance(String logistics_number,String logistics_no,String img) {
        Bundle args = new Bundle();
        LogisticsDetailsFragment fragment = new LogisticsDetailsFragment();
        args.putString("logistics_number", logistics_number);
        args.putString("logistics_no", logistics_no);
        args.putString("img", img);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment was built through newInstance.
        // Creating it any other way makes these reads throw.
        logistics_number = getArguments().getString("logistics_number");
        logistics_no = getArguments().getString("logistics_no");
        img = getArguments().getString("img");
    }

    @Override
    public int getRootViewId() {
        return R.layout.logistics_details_fragment;
    }

    @Override
    public void initUI() {
        tvTitle.setText("查看物流");
        time.setText(initTime);
        Glide.with(getContext()).load(img).into(goods_img);
        wuliu_list.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is given this list. onTraces later replaces the shown rows through the
        // adapter's clear and addAll.
        tracesBeanList = new ArrayList<LogisticsBean.TracesBean>();
        adapter = new LogisticsListAdapter(getContext(), tracesBeanList);
        wuliu_list.setAdapter(adapter);

    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        // The carrier identifier goes under logistics_pinyin and the tracking number under
        // logistics_no, which are the two keys getTraces receives.
        map.put("logistics_pinyin", logistics_number);
        map.put("logistics_no", logistics_no);
        getPresenter().getTraces(map);
    }


    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();

    }

    @NonNull
    @Override
    public LogisticsPresenter createPresenter() {
        return new LogisticsPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // The error's message is shown as a toast, using the application context.
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }

    /**
     * The state code picks the status label: "2" is in transit, "3" is signed for, "4" is a
     * problem shipment, and any other value, including null, is preparing. Only "2" and "3" update
     * the time, and they take it from the first trace. For example, state "3" with traces [A, B]
     * shows signed for and A's accept time. With an empty trace list, these two states throw at
     * get(0).
     */
    @Override
    public void onTraces(LogisticsBean data) {
        if (data.getTraces() != null) {
            orderNo.setText(data.getLogisticCode());
            order_gs.setText(data.getShipperCode());
            if ("2".equals(data.getState())) {
                order_type.setText("运送中");
                time.setText(data.getTraces().get(0).getAcceptTime());
            } else if ("3".equals(data.getState())) {
                order_type.setText("已签收");
                time.setText(data.getTraces().get(0).getAcceptTime());

            } else if ("4".equals(data.getState())) {
                order_type.setText("问题件");
            } else {
                order_type.setText("准备中");
            }
        }
        // Clearing before adding makes the list show only the latest response, and
        // notifyDataSetChanged redraws it afterwards.
        adapter.clear();
        adapter.addAll(data.getTraces());
        adapter.notifyDataSetChanged();
    }
}
