/*
 * Shows a two-column grid of live streams of the type given to newInstance. initData and
 * pull-to-refresh send the shared map to getliveList. onGetliveList copies the result into
 * listLiveData and the adapter, and refreshView switches to the empty view when nothing came back.
 * Tapping a stream builds a LookLiveBean from listLiveData and asks getIS_no_live whether the
 * stream is still running. onISLive then opens it, logging in to the IM client first if needed, or
 * reloads the list. onResume rewrites uid and token in map from the stored login, and onError
 * handles an expired token.
 */
package com.live.tv.mvp.fragment.play;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.king.base.util.SystemUtils;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.Banner;
import com.live.tv.bean.LiveClassBean;
import com.live.tv.bean.LiveListBean;
import com.live.tv.bean.LiveResultBean;
import com.live.tv.bean.LookLiveBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.adapter.PersonWithAdAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.play.LivePresenter;
import com.live.tv.mvp.view.play.ILiveView;
import com.live.tv.util.DensityUtil;
import com.live.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 直播列表
 */
public class LiveListFragment extends BaseFragment<ILiveView, LivePresenter> implements ILiveView {
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private PersonWithAdAdapter adapter;
    /**
     * Shared by the list and live-check requests; the live_id of the last tap remains in it
     * afterwards.
     */
    HashMap<String, String> map = new HashMap<>();

    private String type;
    /**
     * Copies of the stored credentials that onResume writes into map; both are empty strings when
     * no user is stored.
     */
    private String uid = "";
    private String token = "";
    TextView tvEmpty;
    private TextView tvTips;
    View loadMore;
    /**
     * Holds the same items in the same order as the adapter, so item-click positions index it
     * directly.
     */
    private List<LiveListBean.ListBean> listLiveData;
    private UserBean userBean;
    private LookLiveBean itemBean;

    public static LiveListFragment newInstance(String type) {
        Bundle args = new Bundle();
        LiveListFragment fragment = new LiveListFragment();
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
        return R.layout.fragment_currency_list;
    }

    @Override
    public void initUI() {
        tvTips = (TextView) easyRecyclerView.findViewById(R.id.tvTips);
        tvEmpty = (TextView) easyRecyclerView.findViewById(R.id.tvEmpty);
        easyRecyclerView.setRefreshingColorResources(R.color.colorPrimary);
        listLiveData = new ArrayList<>();
        adapter = new PersonWithAdAdapter(context);
        // With automatic notification off, clear and addAll don't redraw the list; refreshView
        // calls notifyDataSetChanged once after each reload.
        adapter.setNotifyOnChange(false);
        easyRecyclerView.setAdapter(adapter);
        SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 8));
        easyRecyclerView.addItemDecoration(spaceDecoration);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookUp(2));
        easyRecyclerView.setLayoutManager(gridLayoutManager);

        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-reads the stored user so a login made since the last load is sent; when no
                // user is found, the uid and token already in map are left as they are.
                userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
                if (userBean != null) {
                    map.put("uid", userBean.getMember_id());
                    map.put("token", userBean.getApp_token());
                }
                getPresenter().getliveList(map);

            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The bean mixes stream and host fields: title and username both come from the
                // host's username, and img comes from the header image.
                itemBean = new LookLiveBean();
                itemBean.setUser_id(listLiveData.get(position).getMember_id());
                itemBean.setLive_id(listLiveData.get(position).getLive_id());
                itemBean.setPlay_address(listLiveData.get(position).getPlay_address());
                itemBean.setUser_id(listLiveData.get(position).getMember_id());
                itemBean.setPlay_img(listLiveData.get(position).getPlay_img());
                itemBean.setTitle(listLiveData.get(position).getUsername());
                itemBean.setUsername(listLiveData.get(position).getUsername());
                itemBean.setRoom_id(listLiveData.get(position).getRoom_id());
                itemBean.setImg(listLiveData.get(position).getHeader_img());
                itemBean.setQiniu_room_name(listLiveData.get(position).getQiniu_room_name());
                itemBean.setQiniu_token(listLiveData.get(position).getQiniu_token());
                itemBean.setShare_url(listLiveData.get(position).getShare_url());
                // live_id stays in the shared map and is sent again with later getliveList calls.
                map.put("live_id", listLiveData.get(position).getLive_id());
                getPresenter().getIS_no_live(map);
            }
        });

    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        easyRecyclerView.showProgress();
        if (userBean != null) {
            map.put("uid", userBean.getMember_id());
            map.put("token", userBean.getApp_token());
        }
        // type selects which list the server returns and is the only value this fragment ever puts
        // under that key.
        map.put("type", type);
        getPresenter().getliveList(map);
    }

    @Override
    public void onResume() {
        super.onResume();
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if (userBean != null) {
            uid = userBean.getMember_id();
            token = userBean.getApp_token();
        } else {
            uid = "";
            token = "";
        }
        // Both keys are written on every resume, as empty strings when no user is stored, so a
        // logged-out user stops sending the previous credentials.
        map.put("uid", uid);
        map.put("token", token);
    }

    @Override
    public LivePresenter createPresenter() {
        return new LivePresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {
        // Stops the pull-to-refresh spinner when the presenter finishes a request.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        // A "token failed" message runs tokenExit and clears userBean, so onISLive then skips the
        // IM login. Any other error shows the error view, with a tip that depends on network
        // state.
        if ("token failed".equals(e.getMessage())) {
            tokenExit();//tocken过期
            userBean = null;
        } else {
            if (SystemUtils.isNetWorkActive(context)) {
                tvTips.setText(R.string.swipe_down_to_refresh);
            } else {
                tvTips.setText(R.string.network_unavailable);
            }
            easyRecyclerView.showError();
        }
    }

    @Override
    public void onGetBanner(List<Banner> list) {

    }

    @Override
    public void onGetClass(List<LiveClassBean> list) {

    }

    @Override
    public void onGetliveList(LiveListBean liveListBean) {
        // listLiveData is cleared and refilled before its contents are copied into the cleared
        // adapter, keeping item-click positions in step with the grid.
        listLiveData.clear();
        toSetList(listLiveData, liveListBean.getList(), false);
        adapter.clear();
        adapter.addAll(listLiveData);
        refreshView();
    }

    @Override
    public void onGetLiveList(LiveResultBean liveResultBean) {

    }


    public void refreshView() {
        adapter.notifyDataSetChanged();
        easyRecyclerView.setRefreshing(false);
        // An empty result shows the empty view; its text asks for a pull-down refresh when the
        // network is up, or reports that it is unavailable.
        if (adapter.getCount() == 0) {
            if (SystemUtils.isNetWorkActive(context)) {
                tvEmpty.setText(R.string.swipe_down_to_refresh);
            } else {
                tvEmpty.setText(R.string.network_unavailable);
            }
            easyRecyclerView.showEmpty();
        }
    }


    @Override
    public void onISLive(String code) {
        // Code "1" means the stream is live. With the IM client connected, or with no stored user,
        // LookLive runs at once; otherwise the client logs out and back in first.
        if (code.equals("1")) {
            //是直播的. With no stored user, LookLive opens login instead.
            if (EMClient.getInstance().isConnected() || userBean == null) {
                LookLive(itemBean);
            } else {
                EMClient.getInstance().logout(true);
                EMClient.getInstance().login(userBean.getHx_username(), userBean.getHx_password(), new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        LookLive(itemBean);
                    }

                    @Override
                    public void onError(int code, final String message) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(context.getApplicationContext(), message);
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }
                });
            }
        } else {
            //是直播已经结束啦
            ToastUtils.showToast(context.getApplicationContext(), "对不起，该直播已结束");
            // Reloads the list with the same map, which now also holds the ended stream's live_id.
            getPresenter().getliveList(map);
        }
    }
}
