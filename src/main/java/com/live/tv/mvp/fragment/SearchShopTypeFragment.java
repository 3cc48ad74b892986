/*
 * Shows one class of a shop's goods. The class name passed as type becomes the title, and a
 * ShopGoodsFragment for that shop and class fills the content area. Both arguments are read in
 * onCreate, before initUI uses them.
 */
package com.live.tv.mvp.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.tv.R;
import com.live.tv.mvp.base.SimpleFragment;
import com.live.tv.mvp.fragment.home.ShopGoodsFragment;

/**
 * 店铺分类商品
 * The goods of one class of a shop, under the class name (type).
 */
public class SearchShopTypeFragment extends SimpleFragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private String type;
    private String shop_id;

    public static SearchShopTypeFragment newInstance(String type, String shopId) {
        Bundle args = new Bundle();
        SearchShopTypeFragment fragment = new SearchShopTypeFragment();
        fragment.setArguments(args);
        args.putString("type", type);
        args.putString("shop_id", shopId);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is set by newInstance; a fragment made without it would fail here.
        type = getArguments().getString("type");
        shop_id = getArguments().getString("shop_id");
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_title_content;
    }

    @Override
    public void initUI() {
        tvTitle.setText(type);
        // ShopFragment passes null as the second argument for its all-goods page; here the class
        // name narrows the list to one class.
        replaceChildFragment(R.id.Content, ShopGoodsFragment.newInstance(shop_id, type));
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }
}
