/*
 * Shows the live streams of one class and city in a two-column grid under an image banner.
 * newInstance packs id, name, img and city into arguments that onCreate reads back. initUI wires
 * the views, and initData fills the shared map and asks the presenter for the list and the banner.
 * The presenter answers through onLiveHomeClass, onGetBanner and onISLive. The field map is reused
 * by every list request, so a city picked in onActivityResult and the live_id of the last tapped
 * item stay in it for later calls. Tapping a stream first asks the server whether it is still
 * live, and only then does LookLive open it, after an IM login if the client is disconnected.
 */
package com.live.tv.mvp.fragment.play;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.Banner;
import com.live.tv.bean.LiveHomeClass;
import com.live.tv.bean.LookLiveBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.adapter.play.LiveClassItemAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.play.LiveClassPresenter;
import com.live.tv.mvp.view.play.ILiveClassView;
import com.live.tv.util.DensityUtil;
import com.live.tv.util.SpSingleInstance;
import com.live.tv.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveClassFragment extends BaseFragment<ILiveClassView, LiveClassPresenter> implements ILiveClassView {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.top)
    View top;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.convenientBanner)
    ConvenientBanner<Banner> convenientBanner;



    @BindView(R.id.recycleView)
    EasyRecyclerView easyRecyclerView;
    LiveClassItemAdapter adapter;
    View loadMore;

    TextView tvEmpty;
    Unbinder unbinder;
    private TextView tvTips;
    private List<LiveHomeClass.ListBean> listBeanList;


    /**
     * The same list instance is passed to setPages and indexed by the banner click listener, so a
     * click position maps to the banner on screen.
     */
    private List<Banner> listBanner;

    /**
     * Filled from the arguments in onCreate; city is also the first city filter sent with the list
     * request.
     */
    private String id = "";
    private String name = "";
    private String img = "";
    private String city = "";
    private int page = 0;
    /**
     * Request parameters shared by getClass and getIS_no_live; every key put here stays for all
     * later requests.
     */
    HashMap<String, String> map = new HashMap<>();
    /**
     * Built anew on each item tap and read later by onISLive, so it describes the most recently
     * tapped stream.
     */
    private LookLiveBean itemBean;
    private UserBean userBean;
    private boolean isMore;


    public static LiveClassFragment newInstance(String id, String name, String img, String city) {
        Bundle args = new Bundle();
        LiveClassFragment fragment = new LiveClassFragment();
        args.putString("id", id);
        args.putString("name", name);
        args.putString("img", img);
        args.putString("city", city);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null unless arguments were set, so the fragment must be created
        // through newInstance.
        id = getArguments().getString("id");
        name = getArguments().getString("name");
        img = getArguments().getString("img");
        city = getArguments().getString("city");
    }


    @Override
    public int getRootViewId() {
        return R.layout.fragment_live_class;
    }

    @Override
    public void initUI() {
        tvTitle.setText(name);
        tvTips = (TextView) easyRecyclerView.findViewById(R.id.tvTips);
        tvEmpty = (TextView) easyRecyclerView.findViewById(R.id.tvEmpty);
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        listBeanList = new ArrayList<>();
        listBanner = new ArrayList<>();
        listBanner = new ArrayList<>();

        // Positions index listBanner, which onGetBanner fills and hands to the banner, so clicks
        // and pages stay aligned.
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 轮播图的点击事件
                clickBannerItem(listBanner.get(position));
            }
        });

        adapter = new LiveClassItemAdapter(context, listBeanList);
        easyRecyclerView.setAdapter(adapter);
        easyRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(getContext(), 6)));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // The span lookup comes from the adapter, which decides how many of the 2 columns each row
        // takes.
        gridLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookUp(2));
        easyRecyclerView.setLayoutManager(gridLayoutManager);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Copies the tapped item's fields into a LookLiveBean that onISLive passes to
                // LookLive once the stream is confirmed live; play_img fills both play_img and
                // img.
                itemBean = new LookLiveBean();
                itemBean.setLive_id(adapter.getItem(position).getLive_id());
                itemBean.setPlay_address(adapter.getItem(position).getPlay_address());
                itemBean.setUser_id(adapter.getItem(position).getUser_id());
                itemBean.setPlay_img(adapter.getItem(position).getPlay_img());
                itemBean.setTitle(adapter.getItem(position).getTitle());
                itemBean.setRoom_id(adapter.getItem(position).getRoom_id());
                itemBean.setImg(adapter.getItem(position).getPlay_img());
                itemBean.setShare_url(adapter.getItem(position).getShare_url());
                // live_id goes into the shared map and stays there, so it is also sent with every
                // later getClass request.
                map.put("live_id", adapter.getItem(position).getLive_id());
                getPresenter().getIS_no_live(map);
            }
        });


        easyRecyclerView.setRefreshingColorResources(R.color.colorPrimary);
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resends the current map, including any city chosen later and the
                // last tapped live_id.
                getPresenter().getClass(map);
            }
        });


    }

    @Override
    public void initData() {
        address.setText(city);
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        easyRecyclerView.showProgress();
        // Credentials are added only when a user is stored; otherwise the request carries just
        // city and live_class_id.
        if (userBean != null){
            map.put("uid", userBean.getMember_id());
            map.put("token", userBean.getApp_token());
        }
        map.put("city", city);
        map.put("live_class_id", id);
        getPresenter().getClass(map);
        // This local map shadows the field, so the banner request carries only type 3 and none of
        // the list parameters.
        Map<String, String> map = new HashMap<>();
        map.put("type", "3");
        getPresenter().getBanner(map);
    }

    @Override
    public LiveClassPresenter createPresenter() {
        return new LiveClassPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }


    @Override
    public void onLiveHomeClass(LiveHomeClass bean) {
        // Stops the refresh spinner and replaces the grid contents with the new list rather than
        // appending to it.
        easyRecyclerView.setRefreshing(false);
        adapter.clear();
        adapter.addAll(bean.getList());
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onGetBanner(List<Banner> list) {
        // The null check covers a response arriving after onDestroyView has unbound the views.
        if (convenientBanner != null) {
            toSetList(listBanner, list, false);
            convenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Holder<Banner> createHolder() {
                    return new ImageHolder();
                }
            }, listBanner)
                    .setPageIndicator(new int[]{R.drawable.y, R.drawable.x})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

            // Turning starts only if it is not already running and advances a page every 4000 ms.
            // onResume and onPause restart it and stop it.
            if (!convenientBanner.isTurning())
                convenientBanner.startTurning(4000);
            convenientBanner.notifyDataSetChanged();
        }
    }


    /**
     * Creates one ImageView per banner page and fills it from the Banner's b_img.
     */
    public class ImageHolder implements Holder<Banner> {
        private ImageView iv;

        @Override
        public View createView(Context context) {
            // 你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是TextView，任何你自己喜欢的都可以
            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            return iv;
        }

        @Override
        public void UpdateUI(Context context, final int position, Banner data) {
            // The same default image shows while loading and on failure. DiskCacheStrategy.SOURCE
            // keeps the downloaded source image on disk.
            Glide.with(context)
                    .load(data.getB_img())
                    .placeholder(R.mipmap.live_default)
                    .error(R.mipmap.live_default)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iv);
        }
    }

    @Override
    public void onISLive(String code) {
        // Code "1" means the stream is still live. Any other value shows an ended notice and
        // reloads the list.
        if (code.equals("1")) {
            //是直播的. With no stored user, LookLive opens login instead.
            if (EMClient.getInstance().isConnected() || userBean == null) {
                LookLive(itemBean);
            } else {
                // When the IM client is disconnected, it logs out and logs back in with the stored
                // chat credentials before opening the stream.
                EMClient.getInstance().logout(true);
                EMClient.getInstance().login(userBean.getHx_username(), userBean.getHx_password(), new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        LookLive(itemBean);
                    }

                    @Override
                    public void onError(int code, final String message) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            // The login error callback may not run on the main thread, so the
                            // toast is posted to the activity's UI thread; context must be an
                            // Activity here.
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
            getPresenter().getClass(map);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated root and keeps the Unbinder so onDestroyView
        // can clear them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Dispatches a banner tap by b_type. Type 2 opens jump as a web page, 3 a goods class, 4 a
     * shop, 5 goods details, and 6 a web page with the user's credentials. Type 1 and unknown
     * types do nothing.
     */
    private void clickBannerItem(Banner bannerBean) {
        if (bannerBean == null || bannerBean == null) {
            return;
        }
        switch (bannerBean.getB_type()) {
            case "1":
                break;
            case "2": {
                startWeb(bannerBean.getTitle(), bannerBean.getJump(), "0");
                break;
            }
            case "3": {
                startGoodsClass(bannerBean.getJump(), bannerBean.getTitle(), bannerBean.getB_img());
                break;
            }
            case "4": {
                startShop(bannerBean.getJump());
                break;
            }
            case "5": {
                startGoodsInfo(bannerBean.getJump());
                break;
            }
            case "6": {
                String jump = bannerBean.getJump();
                // For jump "page?a=1", member id 7 and token t, url becomes "page?uid=7&token=t";
                // with no stored user it is just "page".
                int queryIndex = jump.indexOf("?");
                // drop any existing query before appending the user credentials
                String url = queryIndex >= 0 ? jump.substring(0, queryIndex) : jump;
                if (userBean != null)
                    url += "?uid=" + userBean.getMember_id() + "&token=" + userBean.getApp_token();
                startWeb(bannerBean.getTitle(), url, "0");
                break;
            }
            default:
                break;

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (convenientBanner != null && !convenientBanner.isTurning()) {
            convenientBanner.startTurning(4000);
        }
        // Reloads the stored user on each resume, so banner URLs and the IM login in onISLive use
        // a login made elsewhere; map itself is not updated here.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
    }

    /**
     * The back arrow closes the screen; both the address label and dj open the city search.
     */
    @OnClick({R.id.ivLeft, R.id.dj, R.id.address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft: {
                finish();
                break;
            }
            case R.id.address:
            case R.id.dj: {
                startSearchCityFragment();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 48 with RESULT_OK is handled. The returned city updates the label and
        // the shared map, and the list is then reloaded for it.
        switch (requestCode) {
            case 48: {
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    String city = data.getStringExtra("city");
                    address.setText(city);
                    map.put("city", city);
                    getPresenter().getClass(map);
                }
                break;
            }
            default:
                break;
        }

    }


}
