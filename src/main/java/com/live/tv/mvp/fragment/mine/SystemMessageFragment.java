/*
 * A notices list that a subclass reuses. onCreate reads type from the arguments, initUI builds the
 * adapter and wires the list through showList, and initData puts uid, token and type into the
 * shared map and calls load. Every pull calls load again with the same map. The presenter answers
 * through onMyMessage, which show turns into rows, or through onError, which stops the refresh
 * spinner. OrderMessageFragment overrides initUI, load and onOrderMessage, so the same flow serves
 * a different request and adapter.
 */
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.OrderMessageBean;
import com.live.tv.bean.SystemMessageBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.adapter.mine.SystemMessageAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.SystemMessagePresenter;
import com.live.tv.mvp.view.mine.ISystemMessageView;
import com.live.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统通知
 * The system notices of the logged-in user, all in one list; pulling reloads it.
 * OrderMessageFragment is the same screen for the order notices.
 */
public class SystemMessageFragment extends BaseFragment<ISystemMessageView, SystemMessagePresenter> implements ISystemMessageView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;
    private SystemMessageAdapter adapter;
    /**
     * Read once in onCreate and copied into the map by initData.
     */
    String type;
    /**
     * uid, token and type, put once in initData and sent again on every pull.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * type is the list asked for: "2" from ContentActivity.
     */
    public static SystemMessageFragment newInstance(String type) {
        Bundle args = new Bundle();
        SystemMessageFragment fragment = new SystemMessageFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is read without a null check, so the fragment must be made with arguments,
        // as newInstance does.
        type = getArguments().getString("type");
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_title_list;
    }

    @Override
    public void initUI() {
        tvTitle.setText("系统通知");
        adapter = new SystemMessageAdapter(context, new ArrayList<SystemMessageBean.ListBean>());
        showList(adapter);
    }

    /**
     * Package-private so that a subclass can pass its own adapter; the wildcard type lets any row
     * type through.
     */
    void showList(RecyclerArrayAdapter<?> adapter) {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setAdapter(adapter);
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // load is virtual, so in OrderMessageFragment the same pull asks for the order
                // list.
                load();
            }
        });
    }

    @Override
    public void initData() {
        // Without a stored user only type is sent.
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if (userBean != null) {
            map.put("uid", userBean.getMember_id());
            map.put("token", userBean.getApp_token());
        }
        map.put("type", type);
        // The first load comes from here and later ones only from pulls, all with the same map.
        load();
    }

    /**
     * Overridden in OrderMessageFragment to send the same map to a different request.
     */
    void load() {
        getPresenter().getMessageList(map);
    }

    @Override
    public SystemMessagePresenter createPresenter() {
        return new SystemMessagePresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Stops the pull spinner; the rows already shown stay as they were.
        easyRecyclerView.setRefreshing(false);
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }

    @Override
    public void onMyMessage(SystemMessageBean systemMessageBean) {
        show(adapter, systemMessageBean.getList());
    }

    /**
     * Left empty here; the order list is handled by the subclass.
     */
    @Override
    public void onOrderMessage(OrderMessageBean orderMessageBean) {

    }

    /**
     * The rows are replaced by list; with none the empty view shows.
     */
    <T> void show(RecyclerArrayAdapter<T> adapter, List<T> list) {
        // The spinner goes off first, then the rows are replaced. For example, 5 rows shown and a
        // pull that returns 3 gives clear then addAll, leaving 3; a pull that returns 0 leaves
        // none and shows the empty view.
        easyRecyclerView.setRefreshing(false);
        adapter.clear();
        adapter.addAll(list);
        if (adapter.getCount() == 0) {
            easyRecyclerView.showEmpty();
        }
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }
}
