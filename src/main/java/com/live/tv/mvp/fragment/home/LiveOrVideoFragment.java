/*
 * Shows one member's running live and replay list. The live, if there is one, and a replay-count
 * title sit as headers above a paged replay list. initData asks the presenter for the live info,
 * and onlive rebuilds the headers and loads replay page 1. onbacklive and onMorebacklive then fill
 * the list, and refreshView decides whether more pages follow. Tapping the live header's image
 * asks whether the live is still on, and onISLive then opens the room. The field map is shared by
 * these requests, so keys added for one stay in it for the later ones.
 */
package com.live.tv.mvp.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.SystemUtils;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.BackLiveBean;
import com.live.tv.bean.LookLiveBean;
import com.live.tv.bean.RecordBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.activity.play.PlayerRecordLiveActivity;
import com.live.tv.mvp.adapter.home.LiveListAdapter;
import com.live.tv.mvp.base.ViewPageBaseFragment;
import com.live.tv.mvp.presenter.home.LiveOrVideoPresenter;
import com.live.tv.mvp.view.home.ILiveOrVideoView;
import com.live.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播或录播
 */
public class LiveOrVideoFragment extends ViewPageBaseFragment<ILiveOrVideoView, LiveOrVideoPresenter> implements ILiveOrVideoView {
    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;

    private LiveListAdapter adapter;
    private TextView tvTips;
    private TextView tvEmpty;
    private TextView title;
    /**
     * Next replay page to request, starting at 1; refreshView advances it only when the list
     * already holds page * 10 items.
     */
    private int page = 1;
    /**
     * True while the last load filled a whole page, so reaching the load-more footer may request
     * the next page.
     */
    private boolean isMore;
    List<BackLiveBean.ListBean> list;
    View loadMore;
    private String id;
    /**
     * Request parameters reused by getlive, getbacklive and getIS_no_live; member_id, p, uid,
     * token and live_id are put into it over time and never removed.
     */
    private Map<String, String> map = new HashMap<>();
    private TextView name;
    private TextView content;
    private TextView nums;
    private ImageView img;
    /**
     * itemBean and userBean are set by the live header's image click and read later in onISLive,
     * so that click must come before the check result arrives.
     */
    private LookLiveBean itemBean;
    private ConstraintLayout constraint;
    private UserBean userBean;
    /**
     * Stores the member id under "id" in the arguments, which onCreate reads back.
     */
    public static LiveOrVideoFragment newInstance(String id) {
        Bundle args = new Bundle();
        LiveOrVideoFragment fragment = new LiveOrVideoFragment();
        fragment.setArguments(args);
        args.putString("id", id);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getArguments().getString("id");
    }

    @Override
    public int getRootViewId() {
        return R.layout.base_list;
    }

    @Override
    public void initUI() {
        // Footer shown by the adapter when the end of the list is reached; refreshView hides it
        // again once no more pages remain.
        loadMore = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.load_more, null);
        tvTips = (TextView) easyRecyclerView.findViewById(R.id.tvTips);
        tvEmpty = (TextView) easyRecyclerView.findViewById(R.id.tvEmpty);
        list = new ArrayList<>();
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LiveListAdapter(context, list);
        easyRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opening a replay copies its image, title and date into a RecordBean, and its url
                // becomes the play address.
                BackLiveBean.ListBean bean = adapter.getItem(position);
                Intent intent = new Intent(getContext(), PlayerRecordLiveActivity.class);
                RecordBean liveRoom = new RecordBean();
                liveRoom.setPlay_img(bean.getPlay_img());
                liveRoom.setTitle(bean.getTitle());
                liveRoom.setDate(bean.getDate());
                liveRoom.setPlay_address(bean.getUrl());
                intent.putExtra("RECORD_BEAN",liveRoom);
                startActivity(intent);
            }
        });
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Page loads build a fresh map with only member_id and p instead of the shared
                // one; page already points at the next page because refreshView advanced it.
                if (isMore) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("member_id", id);
                    map.put("p", "" + page);
                    getPresenter().getbacklive(map, page);
                }
            }

            @Override
            public void onMoreClick() {

            }
        });

    }

    @Override
    public void initData() {
        // Loading starts with the live info alone, sending only member_id; onlive then requests
        // replay page 1.
        easyRecyclerView.showProgress();
        map.put("member_id", id);
        getPresenter().getlive(map);
    }

    @Override
    public LiveOrVideoPresenter createPresenter() {
        return new LiveOrVideoPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Every failed request shows its raw error message.
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }

    /**
     * @param bean 直播
     */
    @Override
    public void onlive(RecordBean bean) {
        // Headers are removed first so that a repeated onlive, such as the reload after an ended
        // live, does not stack duplicate headers.
        adapter.removeAllHeader();
        // The live header is added only when the live has a non-empty address, and it is added
        // before the title so it sits above it.
        if (bean != null && !TextUtils.isEmpty(bean.getAddress())) {
            //添加headView
            adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    View v = View.inflate(getContext(), R.layout.item_video_live, null);
                    name = (TextView) v.findViewById(R.id.name);
                    content = (TextView) v.findViewById(R.id.content);
                    nums = (TextView) v.findViewById(R.id.nums);
                    img = (ImageView) v.findViewById(R.id.img);
                    constraint = (ConstraintLayout) v.findViewById(R.id.constraint);
                    constraint.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(bean.getTitle())) {
                        name.setText("商家直播"); //直播标题
                    } else {
                        name.setText(bean.getTitle()); //直播标题
                    }
                    if (TextUtils.isEmpty(bean.getLebel())) {
                        content.setText("暂无简介"); //直播简介
                    } else {
                        content.setText(bean.getLebel()); //直播简介
                    }
                    nums.setText("在线人数：" + bean.getWatch_nums());
                    Glide.with(getContext()).load(bean.getPlay_img()).placeholder(R.drawable.moren).into(img);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The room data are copied from the live info; the title fills both
                            // title and username, and play_img fills both play_img and img.
                            itemBean = new LookLiveBean();
                            itemBean.setUser_id(bean.getUser_id());
                            itemBean.setLive_id(bean.getLive_id());
                            itemBean.setPlay_address(bean.getPlay_address());
                            itemBean.setPlay_img(bean.getPlay_img());
                            itemBean.setTitle(bean.getTitle());
                            itemBean.setUsername(bean.getTitle());
                            itemBean.setRoom_id(bean.getRoom_id());
                            itemBean.setImg(bean.getPlay_img());
                            itemBean.setQiniu_room_name(bean.getQiniu_room_name());
                            itemBean.setQiniu_token(bean.getQiniu_token());
                            userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
                            // The room needs a logged-in user.
                            if (userBean == null) {
                                startLogin();
                                return;
                            }
                            // These keys go into the shared map, so later getlive and getbacklive
                            // calls carry them as well.
                            map.put("uid", userBean.getMember_id()); //用户id
                            map.put("token", userBean.getApp_token()); //用户token
                            map.put("live_id", bean.getLive_id()); //直播id
                            getPresenter().getIS_no_live(map);
                        }
                    });
                    return v;
                }

                @Override
                public void onBindView(View headerView) {

                }
            });
        }
        // Made now, not when the list lays it out: onbacklive may come first and sets its text.
        final View titleView = View.inflate(getContext(), R.layout.item_video_title, null);
        title = (TextView) titleView.findViewById(R.id.title);
        // The count starts at 0 and is replaced with the server count in onbacklive.
        title.setText("往前回放（0）"); //标题
        //添加headView
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return titleView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        // Each new live info restarts replay paging at page 1.
        page = 1;
        map.put("p", "" + page);
        getPresenter().getbacklive(map, page);
    }

    /**
     * @param bean 回放
     */
    @Override
    public void onbacklive(BackLiveBean bean) {
        // A null result leaves the list and title as they were; otherwise page 1 replaces all
        // items.
        if (bean != null) {
            title.setText("往前回放（" + bean.getCount() + "）"); //标题
            adapter.clear();
            adapter.addAll(bean.getList());
            refreshView();
        }
    }

    /**
     * @param bean 更多回放
     */
    @Override
    public void onMorebacklive(BackLiveBean bean) {
        // Appends the next page to the items already shown and recomputes paging.
        adapter.addAll(bean.getList());
        refreshView();
    }

    /**
     * @param code 判断是否开播
     */
    @Override
    public void onISLive(String code) {
        // "1" means the live is still on; any other code shows the ended message and reloads the
        // live info. If the chat client is not connected, it logs out and logs back in with the
        // stored account, then opens the room, or says why the login failed.
        if (code.equals("1")) {
            if (EMClient.getInstance().isConnected()) {
                LookLive(itemBean);
            } else {
                EMClient.getInstance().logout(true);
                // Logs in with the chat account of the user stored when the image was clicked.
                EMClient.getInstance().login(userBean.getHx_username(), userBean.getHx_password(), new EMCallBack() {//回调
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
            ToastUtils.showToast(context.getApplicationContext(), "对不起，该直播已结束");
            // Reloading the live info with the shared map lets onlive drop the ended live's header
            // when no address comes back.
            getPresenter().getlive(map);
        }
    }
    public void refreshView() {
        adapter.notifyDataSetChanged();
        easyRecyclerView.setRefreshing(false);
        // For an empty list the empty view's hint depends on the network: it asks for a pull to
        // refresh, or reports no network. A live header above the replay title keeps the list
        // shown instead, so the running live can still be opened.
        if (adapter.getCount() == 0 && adapter.getHeaderCount() == 1) {
            if (SystemUtils.isNetWorkActive(context)) {
                tvEmpty.setText(R.string.swipe_down_to_refresh);
            } else {
                tvEmpty.setText(R.string.network_unavailable);
            }
            easyRecyclerView.showEmpty();
        }

        // Example: page 1 returns 10 items, and 10 >= 10, so page becomes 2 and more may load. If
        // page 2 adds 7, then 17 < 20, so the footer hides and loading stops.
        if (adapter.getCount() >= page * 10) {
            page++;
            isMore = true;
        } else {
            if (loadMore != null) {
                loadMore.setVisibility(View.GONE);
            }
            isMore = false;
        }
    }
}
