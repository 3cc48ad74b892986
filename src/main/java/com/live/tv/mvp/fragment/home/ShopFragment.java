/*
 * Drives a shop's front page. Each onResume reads the current user and asks ShopPresenter for the
 * header. onShopInfo then sets the picture, name, monthly sales, follow label and live button, and
 * keeps is_gz and live_id. Follow and live taps need a login. Following sends the shop as user_id2
 * and flips is_gz in onFollow. The live tap runs live_info, then onlive_info, then getIS_no_live,
 * then onISLive before it opens the room. The child pages for goods, videos and lives are made
 * once in initUI, all keyed by shop_id.
 */
package com.live.tv.mvp.fragment.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.LookLiveBean;
import com.live.tv.bean.ShopClassBean;
import com.live.tv.bean.ShopInfoBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.adapter.GoodsClassDialogAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.home.ShopPresenter;
import com.live.tv.mvp.view.home.IShopView;
import com.live.tv.util.SpSingleInstance;
import com.live.tv.util.TabPages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺首页
 * A shop's front: its header (follow, details, classes, its live room) and the pages of its
 * goods, its videos and its lives with their replays. The shop id may be the shop's or its
 * owner's member id; both name the shop.
 */
public class ShopFragment extends BaseFragment<IShopView, ShopPresenter> implements IShopView {
    @BindView(R.id.shopimg)
    ImageView shopimg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.gz)
    TextView gz;
    @BindView(R.id.in_live)
    TextView inLive;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindViews({R.id.tab_goods, R.id.tab_video, R.id.tab_live})
    List<TextView> tabs;

    /**
     * Read in onCreate. It is sent as merchants_id on every request, as user_id2 when following,
     * and to the child pages, the search and the details screen.
     */
    private String shop_id;
    /**
     * Null means not logged in; the follow and live taps then open login instead of sending a
     * request.
     */
    private UserBean userBean;
    /**
     * "1" followed, "2" not.
     */
    private String is_gz;
    /**
     * Copied from the last header and sent as the live_id of the live button's request.
     */
    private String live_id;
    /**
     * Held between onlive_info and onISLive, so the room opened is the live that was just checked.
     */
    private LookLiveBean itemBean;

    public static ShopFragment newIntance(String shopId) {
        Bundle args = new Bundle();
        ShopFragment fragment = new ShopFragment();
        fragment.setArguments(args);
        args.putString("shop_id", shopId);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shop_id = getArguments().getString("shop_id");
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initUI() {
        // The goods page gets null as its class, so it lists all goods; the other two pages need
        // only the shop.
        TabPages.show(getChildFragmentManager(), pager, tabs, ShopGoodsFragment.newInstance(shop_id, null),
                ShopVideoFragment.newInstance(shop_id), LiveOrVideoFragment.newInstance(shop_id));
    }

    @Override
    public void initData() {

    }

    /**
     * The header is fetched again on every resume, so a login made meanwhile shows the follow
     * state of the user.
     */
    @Override
    public void onResume() {
        super.onResume();
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        // The user is reread before the request, so shopMap carries the current uid and token.
        getPresenter().getShopInfo(shopMap());
    }

    /**
     * merchants_id, with uid and token when a user is logged in.
     */
    private Map<String, String> shopMap() {
        Map<String, String> map = new HashMap<>();
        if (userBean != null) {
            map.put("uid", userBean.getMember_id());
            map.put("token", userBean.getApp_token());
        }
        // merchants_id is put in every map, logged in or not.
        map.put("merchants_id", shop_id);
        return map;
    }

    /**
     * The live button is red and works while the shop is live, grey otherwise.
     */
    private void setLive(boolean live) {
        // A disabled button takes no taps, so live_info is requested only while the header says
        // the shop is live.
        inLive.setEnabled(live);
        inLive.setText(live ? "进直播" : "未开播");
        inLive.setBackgroundResource(live ? R.drawable.bg_red_frame : R.drawable.bg_grow_frame);
        inLive.setTextColor(getResources().getColor(live ? R.color.bg_1 : R.color.tx_3));
    }

    @Override
    public ShopPresenter createPresenter() {
        return new ShopPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // The message "token failed" ends the login through tokenExit; any other message is shown
        // as a toast.
        if ("token failed".equals(e.getMessage())) {
            tokenExit();
        } else {
            ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
        }
    }

    @Override
    public void onShopInfo(ShopInfoBean bean) {
        Glide.with(context).load(bean.getMerchants_img()).into(shopimg);
        title.setText(bean.getMerchants_name());
        content.setText("月销量：" + bean.getMonth_sales());
        // Kept so onFollow can flip the label locally without fetching the header again.
        is_gz = bean.getIs_follow();
        gz.setText("1".equals(is_gz) ? "取消关注" : "+关注");
        live_id = bean.getLive_id();
        // A live_id of "0" means no stream.
        setLive(!"0".equals(live_id));
    }

    /**
     * The shop's classes in a dialog; a class opens its goods (key 19, the class name as type).
     */
    @Override
    public void onAllShopClass(ArrayList<ShopClassBean> list) {
        // An empty list shows a toast and no dialog.
        if (list.isEmpty()) {
            ToastUtils.showToast(context.getApplicationContext(), "该店铺暂无分类");
            return;
        }
        final GoodsClassDialogAdapter adapter = new GoodsClassDialogAdapter(context, list);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The dialog is built and shown before the adapter listener is set, so the listener can
        // capture it and dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle("商品分类").setView(recyclerView)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The dialog is dismissed first so it is not left open behind the new screen.
                dialog.dismiss();
                startActivity(contentIntent(19).putExtra("type", adapter.getItem(position).getClass_name())
                        .putExtra("shop_id", shop_id));
            }
        });
    }

    /**
     * Flips the follow state shown; the server's answer is shown as a toast.
     */
    @Override
    public void onFollow(String msg) {
        ToastUtils.showToast(context.getApplicationContext(), msg);
        // Example: "1" becomes "2". "2", or null before any header, becomes "1".
        is_gz = "1".equals(is_gz) ? "2" : "1";
        gz.setText("1".equals(is_gz) ? "取消关注" : "+关注");
    }

    /**
     * "1": the live is still on, so the room opens.
     */
    @Override
    public void onISLive(String code) {
        if ("1".equals(code)) {
            // Opens the live kept in itemBean by onlive_info.
            LookLive(itemBean);
        } else {
            ToastUtils.showToast(context.getApplicationContext(), "对不起，该直播已结束");
            // The button goes grey and disabled, so the ended live can't be tried again.
            setLive(false);
        }
    }

    @Override
    public void onlive_info(LookLiveBean bean) {
        itemBean = bean;
        // shopMap adds the user and shop; the live_id comes from the answer, not from the field.
        Map<String, String> map = shopMap();
        map.put("live_id", bean.getLive_id());
        getPresenter().getIS_no_live(map);
    }

    @OnClick({R.id.ivLeft, R.id.etKey, R.id.gz, R.id.shop_info, R.id.shop_class, R.id.in_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.etKey:
                // The search is limited to this shop.
                startGoodsSearch(shop_id);
                break;
            case R.id.gz:
                if (userBean == null) {
                    startLogin();
                } else {
                    Map<String, String> map = shopMap();
                    // user_id2 names the shop as the party being followed; the answer arrives in
                    // onFollow.
                    map.put("user_id2", shop_id);
                    getPresenter().follow(map);
                }
                break;
            case R.id.shop_info:
                // Opens the shop's details screen (key 51) with the same shop id.
                startActivity(contentIntent(51).putExtra("shop_id", shop_id));
                break;
            case R.id.shop_class:
                // The answer arrives in onAllShopClass, which shows the dialog.
                getPresenter().getAllShopClass(shopMap());
                break;
            case R.id.in_live:
                if (userBean == null) {
                    startLogin();
                } else {
                    Map<String, String> map = shopMap();
                    map.put("live_id", live_id);
                    // This starts the live check that ends in onISLive.
                    getPresenter().live_info(map);
                }
                break;
        }
    }
}
