/*
 * Lists merchants that match a keyword under two sort orders and opens a shop when a row is
 * tapped. The keyword comes from the "etKey" argument or from search(). It is put with type into a
 * shared map sent to SeachPresenter.searchMerchants, and onShopList replaces the list with the
 * results. The sort buttons change type and resend the same map, so they reuse the last keyword,
 * or send no name before any search.
 */
package com.live.tv.mvp.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.ShoppingBean;
import com.live.tv.bean.TopGoodsBean;
import com.live.tv.mvp.adapter.TopShopAdapter;
import com.live.tv.mvp.base.ViewPageBaseFragment;
import com.live.tv.mvp.presenter.SeachPresenter;
import com.live.tv.mvp.view.ISeachView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：搜索-店铺
 */

public class SearchShopFragment extends ViewPageBaseFragment<ISeachView, SeachPresenter> implements ISeachView {

    TopShopAdapter adapter;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private List<ShoppingBean.MerchantsListBean> list;
    public static SearchShopFragment newInstance() {
        Bundle args = new Bundle();
        SearchShopFragment fragment = new SearchShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static SearchShopFragment newInstance(String etKey) {
        Bundle args = new Bundle();
        SearchShopFragment fragment = new SearchShopFragment();
        args.putString("etKey", etKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Field initializers run before onCreate, so the default here is "". The no-argument
        // factory leaves etKey empty.
        etKey = getArguments().getString("etKey", etKey);
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_search_shop;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initData() {
        list=new ArrayList<>();
        adapter = new TopShopAdapter(context,list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));


        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Opens the shop by the merchant's member_id.
                startShop(adapter.getItem(position).getMember_id());
            }
        });

        // The first search runs only when a key was given. Otherwise the list stays empty until
        // search() is called.
        if (!TextUtils.isEmpty(etKey)) {
            map.put("name", etKey);
            map.put("type", type);
            getPresenter().searchMerchants(map);
        }
    }

    public void search(String Key) {
        etKey = Key;
        // kept for a recreated page, which searches it again
        getArguments().putString("etKey", etKey);
        map.put("name", etKey);
        map.put("type", type);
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

    }

    @Override
    public void onShopList(ShoppingBean bean) {

        // The whole list is replaced on each result, not appended, so paging or sort changes show
        // only the latest response.
        adapter.clear();
        adapter.addAll(bean.getMerchants_list());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGoodsList(TopGoodsBean bean) {

    }

    @Override
    public void onISLive(String code) {

    }

    /**
     * Each tap stores the new type and resends the map. Before any keyword, the map holds only
     * type, so name is absent from that request.
     */
    @OnClick({R.id.zh, R.id.xl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zh:
                type = "1";
                zh.setTextColor(getResources().getColor(R.color.colorPrimary));
                xl.setTextColor(getResources().getColor(R.color.tx_a));
                map.put("type", type);
                getPresenter().searchMerchants(map);

                break;
            case R.id.xl:
                type = "2";
                zh.setTextColor(getResources().getColor(R.color.tx_a));
                xl.setTextColor(getResources().getColor(R.color.colorPrimary));
                map.put("type", type);
                getPresenter().searchMerchants(map);
                break;
        }
    }

    /**
     * Shared by initData, search and the sort taps. name and type are overwritten but never
     * removed.
     */
    HashMap<String, String> map = new HashMap<>();
    @BindView(R.id.zh)
    TextView zh;
    @BindView(R.id.xl)
    TextView xl;
    private String type = "1";
    private String etKey = "";
}
