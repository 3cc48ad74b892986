package com.live.tv.mvp.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.GoodsBean;
import com.live.tv.mvp.adapter.home.GoodsListAdapter;
import com.live.tv.mvp.base.ViewPageBaseFragment;
import com.live.tv.mvp.presenter.home.ShopGoodsPresenter;
import com.live.tv.mvp.view.home.IShopGoodsView;
import com.live.tv.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 店铺商品
 * The goods of a shop, or of one class of it, in a 2-column grid, 10 a page, more as the end of
 * the list comes into view; a tap opens the goods.
 */
public class ShopGoodsFragment extends ViewPageBaseFragment<IShopGoodsView, ShopGoodsPresenter> implements IShopGoodsView {

    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;

    private GoodsListAdapter adapter;
    private View loadMore;
    private String shop_id;
    /**
     * The class name; null for all the goods of the shop.
     */
    private String class_name;
    /**
     * The page asked for last, from 1.
     */
    private int page = 1;
    private boolean isMore;

    public static ShopGoodsFragment newInstance(String id, String className) {
        Bundle args = new Bundle();
        ShopGoodsFragment fragment = new ShopGoodsFragment();
        fragment.setArguments(args);
        fragment.shop_id = id;
        fragment.class_name = className;
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.base_list;
    }

    @Override
    public void initUI() {
        adapter = new GoodsListAdapter(context, new ArrayList<GoodsBean.ListBean>());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        // The load-more footer takes a whole row.
        gridLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookUp(2));
        easyRecyclerView.setLayoutManager(gridLayoutManager);
        easyRecyclerView.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 4)));
        easyRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startGoodsInfo(adapter.getItem(position).getGoods_id());
            }
        });
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                if (isMore) {
                    load(page + 1);
                }
            }

            @Override
            public void onMoreClick() {

            }
        });
    }

    @Override
    public void initData() {
        easyRecyclerView.showProgress();
        load(1);
    }

    private void load(int page) {
        this.page = page;
        // No second page is asked for while one is on its way.
        isMore = false;
        Map<String, String> map = new HashMap<>();
        map.put("merchants_id", shop_id);
        if (class_name != null) {
            map.put("class_name", class_name);
        }
        map.put("p", "" + page);
        getPresenter().getGoods(map, page);
    }

    @Override
    public ShopGoodsPresenter createPresenter() {
        return new ShopGoodsPresenter(getApp());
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
    public void onGetGoods(GoodsBean goodsBean) {
        adapter.clear();
        onGetMoreGoods(goodsBean);
    }

    @Override
    public void onGetMoreGoods(GoodsBean goodsBean) {
        adapter.addAll(goodsBean.getList());
        adapter.notifyDataSetChanged();
        // A full page of 10 may have a next one.
        isMore = goodsBean.getList().size() == 10;
        loadMore.setVisibility(isMore ? View.VISIBLE : View.GONE);
        if (adapter.getCount() == 0) {
            easyRecyclerView.showEmpty();
        }
    }
}
