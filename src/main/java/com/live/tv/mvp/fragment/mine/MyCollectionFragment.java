/*
 * Shows the logged-in user's collected goods as a paged list. initData asks the ListPager to
 * reload, and the pager calls load(p) with a page number. The presenter answers through
 * onCollection, which passes the page back to the pager with show. Removing a collection goes from
 * the adapter's delete listener to the presenter, and onDelCollection reloads the list. Errors
 * mark the pager failed, then either end the login or show the message.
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
import com.live.tv.bean.MyCollectionBean;
import com.live.tv.mvp.adapter.mine.MyCollectionAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.MyCollectionPresenter;
import com.live.tv.mvp.view.mine.IMyCollectionView;
import com.live.tv.util.ListPager;

import java.util.ArrayList;
import java.util.Map;

/**
 * 我的收藏
 * The goods the user collected, 10 a page, more as the list's end comes into view; a tap opens
 * the goods, "取消收藏" removes it and reloads the list.
 */
public class MyCollectionFragment extends BaseFragment<IMyCollectionView, MyCollectionPresenter> implements IMyCollectionView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;

    private MyCollectionAdapter adapter;
    private ListPager<MyCollectionBean.ListBean> pager;

    public static MyCollectionFragment newIntance() {
        Bundle args = new Bundle();
        MyCollectionFragment fragment = new MyCollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_title_list;
    }

    @Override
    public void initUI() {
        tvTitle.setText("我的收藏");
        // The adapter starts empty; its rows come only from what the pager is given through show.
        adapter = new MyCollectionAdapter(context, new ArrayList<MyCollectionBean.ListBean>());
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The goods_id of the tapped row opens that goods' page.
                startGoodsInfo(adapter.getItem(position).getGoods_id());
            }
        });
        adapter.setOnDelListener(new MyCollectionAdapter.onListener() {
            @Override
            public void OnClick(String collect_id) {
                // userMap() supplies the base request map, and collect_id names the collection to
                // remove; the answer arrives in onDelCollection or onError.
                Map<String, String> map = userMap();
                map.put("collect_id", collect_id);
                getPresenter().getDelCollectList(map);
            }
        });
        pager = new ListPager<MyCollectionBean.ListBean>(easyRecyclerView, new LinearLayoutManager(context), adapter) {
            @Override
            protected void load(int p) {
                Map<String, String> map = userMap();
                // p is the page number the pager chose, sent as a string, e.g. "2" for the second
                // page.
                map.put("p", "" + p);
                getPresenter().getCollectList(map);
            }
        };
        // A pull to refresh goes to the pager as well, so it takes the same load(p) path as
        // scrolling.
        easyRecyclerView.setRefreshListener(pager);
    }

    @Override
    public void initData() {
        // The list is first requested here; nothing in initUI asks the presenter for data.
        pager.reload();
    }

    @Override
    public MyCollectionPresenter createPresenter() {
        return new MyCollectionPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // The pager hears of the failure first, whichever branch follows. The exact message "token
        // failed" sends the user to log in again through tokenExit, and any other message is
        // toasted.
        pager.failed();
        if ("token failed".equals(e.getMessage())) {
            tokenExit();
        } else {
            ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
        }
    }

    @Override
    public void onCollection(MyCollectionBean myCollectionBean) {
        // getList() holds the rows of the page asked for by the last load(p).
        pager.show(myCollectionBean.getList());
    }

    @Override
    public void onDelCollection(String msg) {
        ToastUtils.showToast(context.getApplicationContext(), msg);
        // The server's message is toasted, then the list is loaded again so the removed goods no
        // longer appear.
        pager.reload();
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }
}
