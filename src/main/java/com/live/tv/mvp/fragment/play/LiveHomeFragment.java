/*
 * Live tab: a banner, a three-column grid of live classes, and a pager of three LiveListFragment
 * pages with matching tab labels. initUI wires the class grid, the pager and the tab colours.
 * initData asks the presenter for the banner and the class list, and the classes come back through
 * onGetClass. Tabs and pages stay in step both ways: a tab click moves the pager to that tab's
 * index, and a page change recolours the tabs.
 */
package com.live.tv.mvp.fragment.play;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.LiveClassBean;
import com.live.tv.bean.LiveListBean;
import com.live.tv.bean.LiveResultBean;
import com.live.tv.mvp.adapter.play.LiveClassAdapter;
import com.live.tv.mvp.base.BannerFragment;
import com.live.tv.mvp.presenter.play.LivePresenter;
import com.live.tv.mvp.view.play.ILiveView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The live tab: banner, the live classes (a tap opens the class page, key 18) and three pages of
 * live rooms: hot (type "1"), new (type "2") and those of the anchors I follow (type "3").
 */
public class LiveHomeFragment extends BannerFragment<ILiveView, LivePresenter> implements ILiveView {
    @BindView(R.id.class_rv)
    RecyclerView classRv;
    /**
     * The order of the ids sets each tab's index (hot 0, new 1, follow 2), which matches the order
     * of the pages, so indexOf on a clicked tab gives its page.
     */
    @BindViews({R.id.tab_hot, R.id.tab_new, R.id.tab_follow})
    List<TextView> tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private LiveClassAdapter classAdapter;

    public static LiveHomeFragment newInstance() {
        Bundle args = new Bundle();
        LiveHomeFragment fragment = new LiveHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_live_home;
    }

    @Override
    public void initUI() {
        classAdapter = new LiveClassAdapter(context, new ArrayList<LiveClassBean>());
        // Three classes to a row.
        classRv.setLayoutManager(new GridLayoutManager(context, 3));
        classRv.setAdapter(classAdapter);
        classAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LiveClassBean item = classAdapter.getItem(position);
                // The tag is passed under "USERNAME", and city is sent empty.
                startActivity(contentIntent(18).putExtra("class_uuid", item.getLive_class_id())
                        .putExtra("USERNAME", item.getTag()).putExtra("img", item.getImg()).putExtra("city", ""));
            }
        });

        // The pages are made once and kept in the array, so getItem returns the same instance for
        // a position each time it is asked.
        final Fragment[] pages = {LiveListFragment.newInstance("1"), LiveListFragment.newInstance("2"),
                LiveListFragment.newInstance("3")};
        // The child fragment manager ties the pages to this fragment's lifecycle.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        // onPageSelected does not fire for the first page shown, so the hot tab is coloured here
        // by hand.
        showTab(0);
    }

    // the tab of the page shown is red
    private void showTab(int position) {
        // For example, position 1 colours tab 1 with colorPrimary and tabs 0 and 2 with tx_3.
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(getResources().getColor(i == position ? R.color.colorPrimary : R.color.tx_3));
        }
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        // The banner request sends type "3"; the class request sends an empty map.
        map.put("type", "3");
        getPresenter().getBanner(map);
        getPresenter().getLiveClass(new HashMap<String, String>());
    }

    @Override
    public LivePresenter createPresenter() {
        return new LivePresenter(getApp());
    }

    @OnClick({R.id.tab_hot, R.id.tab_new, R.id.tab_follow})
    public void onViewClicked(View view) {
        // For example, tab_new gives index 1. setCurrentItem then fires onPageSelected, which
        // recolours the tabs; a click on the tab already shown changes nothing.
        viewPager.setCurrentItem(tabs.indexOf(view));
    }

    // anchors and shops are searched from here (SearchShopNewFragment, key 16)
    @OnClick(R.id.search)
    public void onSearch() {
        startActivity(contentIntent(16));
    }

    @Override
    public void onGetClass(List<LiveClassBean> list) {
        // The grid is replaced by the list from the server; an empty list leaves it empty.
        classAdapter.clear();
        classAdapter.addAll(list);
        classAdapter.notifyDataSetChanged();
    }

    // the rooms and the live check belong to the pages (LiveListFragment)
    @Override
    public void onGetliveList(LiveListBean liveListBean) {

    }

    @Override
    public void onGetLiveList(LiveResultBean liveResultBean) {

    }

    @Override
    public void onISLive(String code) {

    }
}
