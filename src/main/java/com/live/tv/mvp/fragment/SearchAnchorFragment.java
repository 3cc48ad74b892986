/*
 * Searches merchants by keyword, shows them in a two-column grid, and opens either a live room or
 * a merchant's home page when one is tapped. Searches go through SeachPresenter.searchMerchants.
 * Results come back in onShopList, which replaces the adapter contents and calls refreshView. A
 * tap on an item whose live_id is not "0" stores a LookLiveBean in itemBean and asks the presenter
 * for the live check. onISLive then reads itemBean and userBean, so it depends on that tap having
 * run first. initData builds the list once, and on later calls only repeats the search when a key
 * is set.
 */
package com.live.tv.mvp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.live.tv.bean.LookLiveBean;
import com.live.tv.bean.ShoppingBean;
import com.live.tv.bean.TopGoodsBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.adapter.AnchorListAdapter;
import com.live.tv.mvp.base.ViewPageBaseFragment;
import com.live.tv.mvp.presenter.SeachPresenter;
import com.live.tv.mvp.view.ISeachView;
import com.live.tv.util.DensityUtil;
import com.live.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：搜索-主播/店铺
 */

public class SearchAnchorFragment extends ViewPageBaseFragment<ISeachView, SeachPresenter> implements ISeachView {
    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;
    private AnchorListAdapter adapter;

    private boolean isMore;

    View loadMore;
    /**
     * Backing list handed to the adapter in initData. It starts empty and is filled only through
     * the adapter's clear and addAll.
     */
    private List<ShoppingBean.MerchantsListBean> listLiveData;
    TextView tvEmpty;
    private TextView tvTips;

    /**
     * Rebuilt on each tap on a live item and read by onISLive when the check answers, so it always
     * holds the last tapped merchant.
     */
    private LookLiveBean itemBean;

    public static SearchAnchorFragment newInstance() {
        Bundle args = new Bundle();
        SearchAnchorFragment fragment = new SearchAnchorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The key is stored under "etKey" and read back in onCreate. The no-argument factory leaves it
     * absent, so etKey becomes "" and initData's later calls skip the search.
     */
    public static SearchAnchorFragment newInstance(String etKey) {
        Bundle args = new Bundle();
        SearchAnchorFragment fragment = new SearchAnchorFragment();
        args.putString("etKey", etKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both factories set arguments, so getArguments is non-null here. The "" default covers
        // the factory that puts no key.
        etKey = getArguments().getString("etKey", "");
    }

    @Override
    public int getRootViewId() {
        return R.layout.base_list;
    }

    @Override
    public void initUI() {

    }

    private int page = 1;
    private String etKey = "";
    /**
     * Sort type sent only by the pull-to-refresh request.
     */
    private String type = "1";
    private String uid = "";
    private String token = "";

    private UserBean userBean;

    @Override
    public void initData() {
        // isone starts true, so the first call sets up views, adapter and listeners and then
        // clears the flag. Every later call goes to the search branch instead.
        if (isone) {
            tvTips = (TextView) easyRecyclerView.findViewById(R.id.tvTips);
            tvEmpty = (TextView) easyRecyclerView.findViewById(R.id.tvEmpty);
            loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
            easyRecyclerView.setRefreshingColorResources(R.color.colorPrimary);
            //设置适配器
            listLiveData = new ArrayList<>();
            adapter = new AnchorListAdapter(context, listLiveData);
            // With automatic notify off, clear and addAll in onShopList do not redraw each time.
            // The single notifyDataSetChanged in refreshView does the redraw.
            adapter.setNotifyOnChange(false);

            easyRecyclerView.setAdapter(adapter);
            // Gap of 8 dp between grid cells, converted to pixels for the current screen density.
            SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 8));
            easyRecyclerView.addItemDecoration(spaceDecoration);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            // The adapter's span lookup is built for the same 2 columns as the layout manager, so
            // the two must change together.
            gridLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookUp(2));
            easyRecyclerView.setLayoutManager(gridLayoutManager);
            easyRecyclerView.setRefreshingColorResources(R.color.colorPrimary);
            //下拉刷新
            easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh builds a new local map instead of the shared field. It sends exactly
                    // member_type, name and the current type, with no uid, token or live_id.
                    HashMap<String, String> map = new HashMap<>();
                    userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
                    if (userBean != null) {
                        uid = userBean.getMember_id();
                        token = userBean.getApp_token();
                    } else {
                        uid = "";
                        token = "";
                    }
                    map.put("member_type", "1");
                    map.put("name", etKey);
                    map.put("type", type);
                    getPresenter().searchMerchants(map);
                }
            });
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    ShoppingBean.MerchantsListBean bean = adapter.getItem(position);

                    if (!"0".equals(bean.getLive_id())) {
                        // The room needs a logged-in user: the live check is asked with its
                        // login, and onISLive logs in to IM with it.
                        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
                        if (userBean == null) {
                            startLogin();
                            return;
                        }
                        // Like live_id, these are written into the shared map. They stay there and
                        // are sent with every later searchMerchants call that uses it.
                        map.put("uid", userBean.getMember_id());
                        map.put("token", userBean.getApp_token());

                        // Maps merchant fields onto a live-room bean. The merchant image serves as
                        // both the play image and the room image.
                        itemBean = new LookLiveBean();
                        itemBean.setUser_id(bean.getMember_id());
                        itemBean.setLive_id(bean.getLive_id() + "");
                        itemBean.setPlay_address(bean.getPlay_address());
                        itemBean.setPlay_img(bean.getMerchants_img());
                        itemBean.setTitle(bean.getMerchants_name());
                        itemBean.setRoom_id(bean.getRoom_id());
                        itemBean.setImg(bean.getMerchants_img());

                        // This writes into the shared field map, so live_id stays in it and is
                        // sent with the later searchMerchants calls of search() and initData.
                        map.put("live_id", bean.getLive_id() + "");
                        // The answer arrives in onISLive, which opens the room or the home page.
                        getPresenter().getIS_no_live(map);
                    } else {
                        // A live_id of "0" means no live room, so the merchant's home page opens
                        // directly.
                        startOtherHomeFragment(bean.getMember_id());
                    }
                }
            });


            isone = false;
        } else {
            // Repeats the search with the shared map, which holds only keys already put into it.
            // After a live tap it also carries uid, token and live_id.
            if (!TextUtils.isEmpty(etKey)) {
                map.put("member_type", "1");
                map.put("name", etKey);
                getPresenter().searchMerchants(map);
            }

        }
    }

    /**
     * Shared by search(), initData and item taps. Entries are overwritten per key but never
     * removed.
     */
    HashMap<String, String> map = new HashMap<>();

    /**
     * Sends member_type and name. type is never put in this map; only the pull-to-refresh sends it.
     */
    public void search(String Key) {
        // The new key is kept in etKey, so pull-to-refresh and later initData calls search it as
        // well.
        etKey = Key;
        map.put("member_type", "1");
        map.put("name", etKey);
        getPresenter().searchMerchants(map);
    }


    @Override
    public SeachPresenter createPresenter() {
        return new SeachPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Stops the spinner even on failure and shows the error's message as a toast.
        easyRecyclerView.setRefreshing(false);
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }


    private boolean isone = true;

    @Override
    public void onShopList(ShoppingBean bean) {

        // adapter is null until the first initData, so results arriving before then are dropped.
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(bean.getMerchants_list());
            refreshView();
        }

    }

    @Override
    public void onGoodsList(TopGoodsBean bean) {

    }

    /**
     * Stops the pull-to-refresh spinner. On an empty result, the empty view's message depends on
     * network state.
     */
    public void refreshView() {
        adapter.notifyDataSetChanged();
        easyRecyclerView.setRefreshing(false);
        // Only an empty result shows the empty view. A non-empty result just redraws the list.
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
        // Code "1" opens the live room. Any other code falls back to the merchant's home page,
        // using the user_id copied from member_id at tap time.
        if (code.equals("1")) {
            // When the IM client is disconnected, it logs out and logs in again with the stored
            // credentials, then opens the room, or says why the login failed.
            if (EMClient.getInstance().isConnected()) {
                LookLive(itemBean);
            } else {
                // Logs out first so the login below starts from a cleared session. It uses the IM
                // username and password of the userBean read at tap time.
                EMClient.getInstance().logout(true);
                EMClient.getInstance().login(userBean.getHx_username(), userBean.getHx_password(), new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        LookLive(itemBean);
                    }

                    @Override
                    public void onProgress(int progress, String status) {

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
                });
            }
        } else {
            startOtherHomeFragment(itemBean.getUser_id());
        }
    }
}
