/*
 * Shows the shops and anchors the user follows as a paged list. pages.reload() in initData leads
 * the pager to call load(p), and the presenter's answers come back through onFollow or
 * onMoreFollow into pages.show. Unfollowing goes from the adapter's select listener to delFollow,
 * and onDelFollow reloads the list. A tap on a row opens either a shop or a member's home page,
 * depending on the row's type.
 */
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.FollowBean;
import com.live.tv.mvp.adapter.mine.FocusListAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.FollowPresenter;
import com.live.tv.mvp.view.mine.IFollowView;
import com.live.tv.util.ListPager;

import java.util.ArrayList;
import java.util.Map;

/**
 * 我的关注
 * The shops and anchors the user follows, 10 a page, more as the end of the list comes into view;
 * a tap opens the shop or the anchor's home page, "取消关注" unfollows and reloads the list, a
 * pull reloads it.
 */
public class MyFocusFragment extends BaseFragment<IFollowView, FollowPresenter> implements IFollowView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;

    private FocusListAdapter adapter;
    private ListPager<FollowBean.ListBean> pages;

    public static MyFocusFragment newIntance() {
        Bundle args = new Bundle();
        MyFocusFragment fragment = new MyFocusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_title_list;
    }

    @Override
    public void initUI() {
        tvTitle.setText("我的关注");
        // The adapter starts empty and is filled only through the pager.
        adapter = new FocusListAdapter(context, new ArrayList<FollowBean.ListBean>());
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The row is looked up by position in the adapter's current items.
                FollowBean.ListBean bean = adapter.getItem(position);
                // type "1" is a shop, "2" an anchor.
                if ("1".equals(bean.getType())) {
                    startShop(bean.getMerchants_id());
                } else {
                    // Every type other than "1", null included, goes here, so a row of type "2"
                    // opens the home page of its member_id.
                    startOtherHomeFragment(bean.getMember_id());
                }
            }
        });
        adapter.setOnSelectListener(new FocusListAdapter.onListener() {
            @Override
            public void OnClick(String follow_id) {
                // follow_id names the follow to remove, added to the base map from userMap().
                Map<String, String> map = userMap();
                map.put("follow_id", follow_id);
                getPresenter().delFollow(map);
            }
        });
        pages = new ListPager<FollowBean.ListBean>(easyRecyclerView, new LinearLayoutManager(context), adapter) {
            @Override
            protected void load(int p) {
                Map<String, String> map = userMap();
                map.put("p", "" + p);
                // The page number goes both into the map as "p" and to the presenter as its own
                // argument.
                getPresenter().getFollowList(map, p);
            }
        };
        // A pull to refresh is handled by the same pager, which calls load(p) again.
        easyRecyclerView.setRefreshListener(pages);
    }

    @Override
    public void initData() {
        // Nothing is requested before this call; the pager then asks for the first page through
        // load(p).
        pages.reload();
    }

    @Override
    public FollowPresenter createPresenter() {
        return new FollowPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    /**
     * Without a valid login the server answers "token failed": the user is asked to log in.
     */
    @Override
    public void onError(Throwable e) {
        // The pager is told of the failure before the message is checked, so it is notified in
        // both branches.
        pages.failed();
        if ("token failed".equals(e.getMessage())) {
            tokenExit();
        } else {
            ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
        }
    }

    @Override
    public void onFollow(FollowBean followBean) {
        // The presenter has two list callbacks, onFollow and onMoreFollow. Both hand the page to
        // the pager in the same way, so which one fires makes no difference here.
        pages.show(followBean.getList());
    }

    @Override
    public void onMoreFollow(FollowBean followBean) {
        pages.show(followBean.getList());
    }

    @Override
    public void onDelFollow(String msg) {
        ToastUtils.showToast(context.getApplicationContext(), msg);
        // After the server's message is toasted, the whole list is requested again so the
        // unfollowed row disappears.
        pages.reload();
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }
}
