/*
 * Shows another member's profile with a follow button above a two-column grid of that member's
 * replays. initData sends a profile request and replay page 1. onOtherUser fills the header and
 * sets the follow action, while onbacklive and onMorebacklive fill the grid and refreshView tracks
 * paging. Scrolling the outer scroll view to its bottom loads more pages, and a pull to refresh
 * starts over from page 1. The follow button sends followMap, whose type onOtherUser and
 * onGUAN_ZHU switch between follow and unfollow.
 */
package com.live.tv.mvp.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.BackLiveBean;
import com.live.tv.bean.RecordBean;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.mvp.activity.play.PlayerRecordLiveActivity;
import com.live.tv.mvp.adapter.home.OtherHomeAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.home.OtherHomePresenter;
import com.live.tv.mvp.view.home.IOtherHomeView;
import com.live.tv.util.DensityUtil;
import com.live.tv.util.SpSingleInstance;

import java.util.HashMap;
import java.util.Map;

/**
 * 其他人的主页
 */
public class OtherHomeFragment extends BaseFragment<IOtherHomeView, OtherHomePresenter> implements IOtherHomeView {
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private OtherHomeAdapter adapter;
    /**
     * Next page to request; the page size sent is 10, matching the page * 10 check in refreshView.
     */
    private int page = 1;
    private boolean isMore;
    private TextView tvTips;
    private TextView tvEmpty;
    private String member_id;
    @BindView(R.id.peson_left)
    ImageView pesonLeft;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.peson_con)
    TextView pesonCon;
    @BindView(R.id.peson_sex)
    ImageView pesonSex;
    @BindView(R.id.peson_id)
    TextView pesonId;
    @BindView(R.id.focus)
    TextView focus;
    @BindView(R.id.peson_autograph)
    TextView pesonAutograph;
    @BindView(R.id.relativeLayout3)
    RelativeLayout relativeLayout3;
    Unbinder unbinder;
    /**
     * Three request maps: map for replay pages, profileMap for the profile and followMap for
     * follow changes; each keeps its keys between calls.
     */
    private Map<String, String> map = new HashMap<>();
    private Map<String, String> profileMap = new HashMap<>();
    private Map<String, String> followMap = new HashMap<>();

    private UserBean userBean;
    public static OtherHomeFragment newInstance(String member_id) {
        Bundle args = new Bundle();
        OtherHomeFragment fragment = new OtherHomeFragment();
        fragment.setArguments(args);
        args.putString("member_id", member_id);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        member_id = getArguments().getString("member_id");
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_other_home;
    }

    @Override
    public void initUI() {
        tvTips = (TextView) recyclerView.findViewById(R.id.tvTips);
        tvEmpty = (TextView) recyclerView.findViewById(R.id.tvEmpty);
        adapter = new OtherHomeAdapter(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 8));
        recyclerView.addItemDecoration(spaceDecoration);
        // The grid does not scroll by itself; the outer NestedScrollView scrolls it, so paging is
        // driven by that view's scroll listener.
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // As on the live page, the replay's url becomes the play address of the
                // RecordBean.
                BackLiveBean.ListBean bean =  adapter.getItem(position);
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
        recyclerView.setAdapter(adapter);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY equals content height minus viewport height only at the very bottom,
                // e.g. 1500 - 800 = 700.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    if (isMore) {
                        // The progress bar stays visible until refreshView finds that the last
                        // page was short.
                        progressBar.setVisibility(View.VISIBLE);
                        map.put("p", "" + page);
                        getPresenter().getbacklive(map, page);
                    }
                }
            }
        });

        refresh.setColorSchemeResources(R.color.colorPrimary);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and reloads both profile and grid through initData.
                page = 1;
                isMore = true;
                initData();
            }
        });

    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        // Logged in: uid and token go into both maps and any earlier "type" is removed, so a user
        // who logs in after a first load no longer sends it.
        if(userBean!=null)
        {
            profileMap.put("uid", userBean.getMember_id()); //用户id
            profileMap.put("token", userBean.getApp_token());//用户token
            followMap.put("uid", userBean.getMember_id()); //用户id
            followMap.put("token", userBean.getApp_token());//用户token
            if(profileMap.containsKey("type"))
            {
                profileMap.remove("type");
            }
        }else{
            // Not logged in: the profile request is marked with type 1 in place of user
            // credentials.
            profileMap.put("type", "1");//如果没有登录这里就传 type＝1
        }
        followMap.put("user_id2", member_id); //对方用户id
        map.put("member_id", member_id);
        map.put("pagesize", "10");
        map.put("p", "" + page);
        profileMap.put("user_id", member_id);
        // Both requests go out together; their answers arrive in onOtherUser and onbacklive.
        getPresenter().getGET_OTHER(profileMap);
        getPresenter().getbacklive(map, page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Profile and list reload from page 1 every time the fragment resumes, including the
        // first show.
        page = 1;
        initData();
    }

    @Override
    public OtherHomePresenter createPresenter() {
        return new OtherHomePresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // A "token failed" message ends the session through tokenExit and drops the cached user;
        // other errors show a toast and stop the refresh spinner.
        if ("token failed".equals(e.getMessage())) {
            tokenExit();
            userBean = null;
        } else {
            ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
            refresh.setRefreshing(false);
        }
    }

    @Override
    public void onMorebacklive(BackLiveBean data) {
        adapter.addAll(data.getList());
        refreshView();
    }

    @Override
    public void onbacklive(BackLiveBean data) {
        adapter.clear();
        adapter.addAll(data.getList());
        refreshView();
    }

    @Override
    public void onGUAN_ZHU(String data) {
        // followMap's type is the action the last request made. After a follow ("2") the button
        // offers unfollow and the next request sends "1", and the reverse happens after an
        // unfollow.
        if("2".equals(followMap.get("type")))
        {
            focus.setText("取消关注");
            followMap.put("type","1");
        }else{
            focus.setText("+关注");
            followMap.put("type","2");
        }
        ToastUtils.showToast(context.getApplicationContext(), data);
    }

    @Override
    public void onOtherUser(UserCenterBean data) {
        // Falls back to a default image when the header image fails to load.
        Glide.with(getActivity()).load(data.getHeader_img()).error(R.drawable.luoan_centre).into(icon);
        pesonCon.setText(data.getUsername());
        // Sex "1" or "2" picks an icon; any other value leaves the icon as it was.
        if("1".equals(data.getSex()))
        {
            pesonSex.setImageResource(R.drawable.gxb_man);
        }else if("2".equals(data.getSex()))
        {
            pesonSex.setImageResource(R.drawable.gxb_woman);
        }
        pesonId.setText("ID:"+data.getID());
        // An is_follow of "2" means the member is already followed, so the button offers unfollow
        // and its request will send type "1"; otherwise it offers follow with type "2". Until this
        // runs, followMap has no type.
        if("2".equals(data.getIs_follow()))
        {
            focus.setText("取消关注");
            followMap.put("type","1");
        }else{
            focus.setText("+关注");
            followMap.put("type","2");
        }
        pesonAutograph.setText(data.getSignature());
        // The signature is also handed to the adapter, and the grid then redraws to show it.
        adapter.setAutograph(data.getSignature());
        adapter.notifyDataSetChanged();
    }

    public void refreshView() {
        adapter.notifyDataSetChanged();
        // Example: 10 items on page 1 gives 10 >= 10, so page becomes 2. A second page of 4 gives
        // 14 < 20, so the progress bar hides and paging stops.
        if (adapter.getCount() >= page * 10) {
            page++;
            isMore = true;
        } else {
            progressBar.setVisibility(View.GONE);
            isMore = false;
        }
        refresh.setRefreshing(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and click handlers on the root view; onDestroyView releases
        // the binding.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.peson_left, R.id.focus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.peson_left:
                finish();
                break;
            case R.id.focus:
                // Sends follow or unfollow depending on the type set by onOtherUser or the last
                // onGUAN_ZHU.
                getPresenter().getGUAN_ZHU(followMap); //关注与取消关注
                break;
        }
    }
}
