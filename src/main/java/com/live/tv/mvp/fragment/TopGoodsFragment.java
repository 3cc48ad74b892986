/*
 * Shows a list of "maybe enjoy" goods. merchants_id is read from the arguments in onCreate and
 * sent to TopPresenter in initData. The answer comes back through onMaybeEnjoy, which replaces the
 * adapter's rows. A tap on a row opens that goods by its goods_id. The progress, completion, error
 * and shop-list callbacks of ITopView do nothing here.
 */
package com.live.tv.mvp.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.Merchants;
import com.live.tv.bean.ShowGoodsBean;
import com.live.tv.mvp.adapter.TopGoodsAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.TopPresenter;
import com.live.tv.mvp.view.ITopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the goods search shows before the first search: goods the user may like, of the shop
 * searched in (merchants_id), or of all shops when it is "". A tap opens the goods.
 */
public class TopGoodsFragment extends BaseFragment<ITopView, TopPresenter> implements ITopView {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private TopGoodsAdapter adapter;
    /**
     * Kept from the arguments so initData can send it as the only request parameter.
     */
    private String merchants_id;

    public static TopGoodsFragment newInstance(String merchants_id) {
        Bundle args = new Bundle();
        TopGoodsFragment fragment = new TopGoodsFragment();
        args.putString("merchants_id", merchants_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        merchants_id = getArguments().getString("merchants_id");
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_top_goods;
    }

    @Override
    public void initUI() {
        // The adapter starts empty and is filled only by onMaybeEnjoy.
        adapter = new TopGoodsAdapter(context, new ArrayList<ShowGoodsBean.ShowGoods>());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position comes from the adapter, so getItem returns the row that was tapped.
                startGoodsInfo(adapter.getItem(position).getGoods_id());
            }
        });
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        // An empty merchants_id is sent as is; the map always has this one key.
        map.put("merchants_id", merchants_id);
        getPresenter().getmaybeEnjoy(map);
    }

    @Override
    public TopPresenter createPresenter() {
        return new TopPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    /**
     * Errors are dropped, so the list keeps whatever it showed last, or stays empty.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onShopList(List<Merchants.ListBean> list) {

    }

    @Override
    public void onMaybeEnjoy(List<ShowGoodsBean.ShowGoods> list) {
        // Clearing first makes each answer replace the rows instead of adding to them.
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
