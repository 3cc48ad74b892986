/*
 * Builds the home tab. initData sends one user map, with uid and token only when logged in, to
 * fetch the class tiles, the decorated blocks and the "maybe enjoy" goods. It then asks for banner
 * type "1" and for the newest app version. Each answer arrives in its own callback, which replaces
 * the rows of one adapter. onUpgrade compares the server's version code with the installed one and
 * offers the download page only for a higher code. Class tiles and goods cells open the goods
 * class or the goods itself.
 */
package com.live.tv.mvp.fragment.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.HomeClassBean;
import com.live.tv.bean.HomeClassItemBean;
import com.live.tv.bean.ShowGoodsBean;
import com.live.tv.bean.UpgradeBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.adapter.goods.GoodsHomeItemAdapter;
import com.live.tv.mvp.adapter.home.HomeClassAdapter;
import com.live.tv.mvp.adapter.home.HomeItemClassAdapter;
import com.live.tv.mvp.base.BannerFragment;
import com.live.tv.mvp.presenter.home.HomeClassPresenter;
import com.live.tv.mvp.view.home.IHomeClassView;
import com.live.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home tab: banner, class tiles, the dressed-up blocks of HomeClassAdapter (their tiles open
 * what Home3-6ViewHolder open) and "maybe enjoy" goods. Also asks the server for an update.
 */
public class HomeClassFragment extends BannerFragment<IHomeClassView, HomeClassPresenter> implements IHomeClassView {
    /**
     * Grid of class tiles, four per row.
     */
    @BindView(R.id.class_rv)
    RecyclerView classRv;
    @BindView(R.id.dress_rv)
    RecyclerView dressRv;
    /**
     * Grid of suggested goods, two per row.
     */
    @BindView(R.id.enjoy_rv)
    RecyclerView enjoyRv;

    private HomeItemClassAdapter classAdapter;
    /**
     * Made without an initial list; onHomeClassList fills it.
     */
    private HomeClassAdapter dressAdapter;
    private GoodsHomeItemAdapter enjoyAdapter;

    public static HomeClassFragment newInstance() {
        Bundle args = new Bundle();
        HomeClassFragment fragment = new HomeClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_home_class;
    }

    @Override
    public void initUI() {
        classAdapter = new HomeItemClassAdapter(context, new ArrayList<HomeClassItemBean>());
        classRv.setLayoutManager(new GridLayoutManager(context, 4));
        classRv.setAdapter(classAdapter);
        classAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HomeClassItemBean item = classAdapter.getItem(position);
                // Home tiles open the class with their title and img, where the mall row uses
                // class_name and template_img.
                startGoodsClass(item.getClass_uuid(), item.getTitle(), item.getImg());
            }
        });

        dressAdapter = new HomeClassAdapter(context);
        dressRv.setLayoutManager(new LinearLayoutManager(context));
        dressRv.setAdapter(dressAdapter);

        enjoyAdapter = new GoodsHomeItemAdapter(context, new ArrayList<ShowGoodsBean.ShowGoods>());
        enjoyRv.setLayoutManager(new GridLayoutManager(context, 2));
        enjoyRv.setAdapter(enjoyAdapter);
        enjoyAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startGoodsInfo(enjoyAdapter.getItem(position).getGoods_id());
            }
        });
        // the three lists grow with their rows; the page scrolls as a whole
        classRv.setNestedScrollingEnabled(false);
        dressRv.setNestedScrollingEnabled(false);
        enjoyRv.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        // The user is read once per initData; without a login, the three list requests go out with
        // an empty map.
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if (userBean != null) {
            map.put("uid", userBean.getMember_id());
            map.put("token", userBean.getApp_token());
        }
        // The same map object goes to three requests, so all three carry the same uid and token.
        getPresenter().getHomeClassItemList(map);
        getPresenter().getHomeClassList(map);
        // the goods already in the cart are left out
        getPresenter().getmaybeEnjoy(map);
        Map<String, String> bannerMap = new HashMap<>();
        bannerMap.put("type", "1");
        // Type "1" asks for the home banners; the mall tab asks with type "2".
        getPresenter().getBanner(bannerMap);
        // The version check is sent with no parameters; onUpgrade handles the answer.
        getPresenter().upgrade(new HashMap<String, String>());
    }

    @Override
    public HomeClassPresenter createPresenter() {
        return new HomeClassPresenter(getApp());
    }

    @Override
    public void onMaybeEnjoy(List<ShowGoodsBean.ShowGoods> list) {
        // Each answer replaces the rows rather than adding to them.
        enjoyAdapter.clear();
        enjoyAdapter.addAll(list);
        enjoyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHomeClassList(List<HomeClassBean> homeClassBeans) {
        // The block list is replaced as a whole on each answer.
        dressAdapter.clear();
        dressAdapter.addAll(homeClassBeans);
        dressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHomeClassItemList(List<HomeClassItemBean> homeClassItemBeans) {
        // The tiles are replaced as a whole on each answer.
        classAdapter.clear();
        classAdapter.addAll(homeClassItemBeans);
        classAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUpgrade(final UpgradeBean upgradeBean) {
        PackageInfo packageInfo;
        try {
            // Looking up this app's own package should not fail, so a failure here is thrown as an
            // IllegalStateException.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // only a newer version than this one is offered, with its notes and download page
        if (Integer.parseInt(upgradeBean.getVersion_code()) > packageInfo.versionCode) {
            // Example: a server code of "12" against an installed 11 shows the dialog; "11" shows
            // nothing. version_code must parse as an int, or parseInt throws.
            new AlertDialog.Builder(context)
                    .setTitle("发现新版本 " + upgradeBean.getVersion_name())
                    .setMessage(upgradeBean.getContent())
                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The download link is opened with ACTION_VIEW, so whatever app
                            // handles that URL opens it; the negative button only closes the
                            // dialog.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(upgradeBean.getUrl())));
                        }
                    })
                    .setNegativeButton("以后再说", null)
                    .show();
        }
    }
}
