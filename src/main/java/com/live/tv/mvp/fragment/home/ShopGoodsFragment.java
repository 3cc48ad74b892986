/*
 * Shows a shop's goods, optionally narrowed to one class, as a paged two-column grid driven by a
 * ListPager. newInstance stores the shop id and class in the arguments, and onCreate reads them
 * back. initUI builds the adapter, the grid and the pager, whose load method turns a page number
 * into a request map for the presenter. initData starts the first load. The presenter answers
 * through onGetGoods or onGetMoreGoods, and errors only raise a toast.
 */
package com.live.tv.mvp.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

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
import com.live.tv.util.ListPager;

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
    private ListPager<GoodsBean.ListBean> pages;
    private String shop_id;
    /**
     * The class name; null for all the goods of the shop.
     */
    private String class_name;

    public static ShopGoodsFragment newInstance(String id, String className) {
        Bundle args = new Bundle();
        ShopGoodsFragment fragment = new ShopGoodsFragment();
        // The Bundle is attached before it is filled. This still works because the fragment keeps
        // the same Bundle object, so the puts below land in its arguments.
        fragment.setArguments(args);
        args.putString("shop_id", id);
        args.putString("class_name", className);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shop_id = getArguments().getString("shop_id");
        class_name = getArguments().getString("class_name");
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
        // 4 dp is converted to pixels for the current screen density before it is used as the gap
        // between cells.
        easyRecyclerView.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 4)));
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startGoodsInfo(adapter.getItem(position).getGoods_id());
            }
        });
        // The pager calls load with the page number it wants. The request built there goes out
        // through the presenter, and the reply comes back to show.
        pages = new ListPager<GoodsBean.ListBean>(easyRecyclerView, gridLayoutManager, adapter) {
            @Override
            protected void load(int page) {
                Map<String, String> map = new HashMap<>();
                map.put("merchants_id", shop_id);
                if (class_name != null) {
                    map.put("class_name", class_name);
                }
                // The page is sent as text, so page 3 becomes "3". The same number is also passed
                // to getGoods beside the map.
                map.put("p", "" + page);
                getPresenter().getGoods(map, page);
            }
        };
    }

    @Override
    public void initData() {
        easyRecyclerView.showProgress();
        // pages is only created in initUI, so this call needs initUI to have run first.
        pages.reload();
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
        // Both callbacks pass the list straight to the pager, so whichever one the presenter
        // calls, the result is handled the same way.
        pages.show(goodsBean.getList());
    }

    @Override
    public void onGetMoreGoods(GoodsBean goodsBean) {
        pages.show(goodsBean.getList());
    }
}
