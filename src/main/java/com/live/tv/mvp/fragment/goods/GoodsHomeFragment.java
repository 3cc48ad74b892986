package com.live.tv.mvp.fragment.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.Banner;
import com.live.tv.bean.ShowClassBean;
import com.live.tv.bean.ShowGoodsBean;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.mvp.adapter.goods.GoodsHomeAdapter;
import com.live.tv.mvp.base.BannerFragment;
import com.live.tv.mvp.presenter.goods.GoodsHomePresenter;
import com.live.tv.mvp.view.goods.IGoodsHomeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The mall tab: search, all classes (ClassFragment, key 49), banner, a row of the classes shown
 * (a tap opens the goods of the class, key 9) and per class its goods (a tap opens the goods).
 */
public class GoodsHomeFragment extends BannerFragment<IGoodsHomeView, GoodsHomePresenter> implements IGoodsHomeView {
    @BindView(R.id.class_row)
    ViewGroup classRow;
    @BindView(R.id.goods_rv)
    RecyclerView goodsRv;

    private GoodsHomeAdapter goodsAdapter;

    public static GoodsHomeFragment newInstance() {
        Bundle args = new Bundle();
        GoodsHomeFragment fragment = new GoodsHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_goods_home;
    }

    @Override
    public void initUI() {
        goodsAdapter = new GoodsHomeAdapter(context, new ArrayList<ShowGoodsBean>());
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        goodsRv.setAdapter(goodsAdapter);
        goodsRv.setNestedScrollingEnabled(false);
        goodsAdapter.setOnClickListener(new GoodsHomeAdapter.onClickListener() {
            @Override
            public void onClick(String goodsId) {
                startGoodsInfo(goodsId);
            }
        });
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        getPresenter().getBanner(map);
        getPresenter().showClass(new HashMap<String, String>());
        getPresenter().showGoods(new HashMap<String, String>());
    }

    @Override
    public GoodsHomePresenter createPresenter() {
        return new GoodsHomePresenter(getApp());
    }

    @OnClick({R.id.etKey, R.id.all_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.etKey:
                startGoodsSearch("");
                break;
            case R.id.all_class:
                Intent intent = new Intent(getContext(), ContentActivity.class);
                intent.putExtra("key_fragment", 49);
                startActivity(intent);
                break;
        }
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
    public void onGetBanner(List<Banner> banners) {
        setBanner(banners);
    }

    @Override
    public void onGetShowClass(List<ShowClassBean> showClassBeans) {
        classRow.removeAllViews();
        for (final ShowClassBean item : showClassBeans) {
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_show_class, classRow, false);
            tv.setText(item.getClass_name());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startGoodsClass(item.getClass_uuid(), item.getClass_name(), item.getTemplate_img());
                }
            });
            classRow.addView(tv);
        }
    }

    @Override
    public void onGetShowGoods(List<ShowGoodsBean> showGoodsBeans) {
        goodsAdapter.clear();
        goodsAdapter.addAll(showGoodsBeans);
        goodsAdapter.notifyDataSetChanged();
    }
}
