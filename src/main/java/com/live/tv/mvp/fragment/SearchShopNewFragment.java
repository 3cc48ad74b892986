/*
 * Puts a search box over two child pages, one for anchors and one for shops, which TabPages shows
 * in the pager behind the two tab labels. Each page comes from one of two places. When the
 * FragmentManager restores it, onAttachFragment picks it up; otherwise initUI makes it with an
 * empty key. A tap on the right button sends the trimmed text to both pages, so they always show
 * results for the same key.
 */
package com.live.tv.mvp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.live.tv.R;
import com.live.tv.mvp.base.SimpleFragment;
import com.live.tv.util.TabPages;

import java.util.List;

/**
 * 搜索主播/店铺
 * A search box over two pages, the anchors and the shops found; a search runs in both.
 */
public class SearchShopNewFragment extends SimpleFragment {
    @BindView(R.id.etKey)
    EditText etKey;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindViews({R.id.tab_anchor, R.id.tab_shop})
    List<TextView> tabs;

    /**
     * Either captured in onAttachFragment or made in initUI, before any click can reach
     * onViewClicked.
     */
    private SearchAnchorFragment anchorFragment;
    private SearchShopFragment shopFragment;

    public static SearchShopNewFragment newInstance() {
        Bundle args = new Bundle();
        SearchShopNewFragment fragment = new SearchShopNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_search_shop_new;
    }

    /**
     * A recreated screen gets back the pages its FragmentManager restored, and searches in them.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof SearchAnchorFragment) {
            anchorFragment = (SearchAnchorFragment) childFragment;
        } else if (childFragment instanceof SearchShopFragment) {
            shopFragment = (SearchShopFragment) childFragment;
        }
    }

    @Override
    public void initUI() {
        // Restored pages are kept as they are, so a second set is not made and added next to them.
        if (anchorFragment == null) {
            // The pages start with an empty key, so nothing is searched until the button is
            // pressed.
            anchorFragment = SearchAnchorFragment.newInstance("");
            shopFragment = SearchShopFragment.newInstance("");
        }
        TabPages.show(getChildFragmentManager(), pager, tabs, anchorFragment, shopFragment);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // The text is trimmed, so "  tea " searches "tea". An empty box still sends "" to
                // both pages.
                String key = etKey.getText().toString().trim();
                anchorFragment.search(key);
                shopFragment.search(key);
                break;
        }
    }
}
