/*
 * Shows one goods item's comments in a paged list, under a header with the item's image, its name
 * and the comment count. The goods id, image and name come from the fragment arguments, which
 * onCreate reads. initUI builds the list and its load-more footer, and initData requests page 1
 * from the presenter. Results come back through onGetData, which replaces the rows, or
 * onGetMoreData, which appends them. Both end in refreshView, which uses the row count to decide
 * whether another page exists and advances the shared page counter. Pull-to-refresh resets the
 * counter to 1, and the footer only requests a page while isMore is set.
 */
package com.live.tv.mvp.fragment.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.SystemUtils;
import com.live.tv.R;
import com.live.tv.bean.CommentBean;
import com.live.tv.mvp.adapter.goods.AllCommentListAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.fragment.image.ShowPictureActivity;
import com.live.tv.mvp.presenter.goods.GoodsCommentsListPresenter;
import com.live.tv.mvp.view.goods.IGoodsCommentsListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllCommentFragment extends BaseFragment<IGoodsCommentsListView, GoodsCommentsListPresenter> implements IGoodsCommentsListView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_shop)
    ImageView iv_shop;
    @BindView(R.id.goods_detail)
    TextView goods_detail;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;
    private AllCommentListAdapter adapter;
    private TextView tvTips;
    TextView tvEmpty;
    /**
     * Used only by initData; the refresh and load-more listeners each build a map of their own.
     */
    Map<String, String> map = new HashMap<>();
    //判断是否要继续加载
    private boolean isMore;
    /**
     * The page number sent with the next request, starting at 1. refreshView advances it after
     * each full page of 10, so it always points at the page still to fetch.
     */
    private int page = 1;
    private String goodsid;
    private String img;
    private String name;
    //加载更多的view
    View loadMore;
    /**
     * This list backs the adapter; rows are then changed through the adapter's clear and addAll.
     */
    private List<CommentBean.Comment> list ;
    @Override
    public GoodsCommentsListPresenter createPresenter() {
        return new GoodsCommentsListPresenter(getApp());
    }

    /**
     * The argument keys written here must match the keys onCreate reads back.
     */
    public static AllCommentFragment newInstance(String goodsid,String img,String name) {

        Bundle args = new Bundle();

        AllCommentFragment fragment = new AllCommentFragment();
        args.putString("goodsid", goodsid);
        args.putString("img", img);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on the fragment having been built through newInstance; without arguments,
        // getArguments() returns null and these reads throw.
        goodsid = getArguments().getString("goodsid");
        img = getArguments().getString("img");
        name = getArguments().getString("name");
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Stops the refresh spinner first. The tip then tells the user to pull down again or says
        // the network is down, depending on current connectivity.
        easyRecyclerView.setRefreshing(false);
        if (SystemUtils.isNetWorkActive(context)) {
            tvTips.setText(R.string.swipe_down_to_refresh);
        } else {
            tvTips.setText(R.string.network_unavailable);
        }
        easyRecyclerView.showError();
    }


    @Override
    public int getRootViewId() {
        return R.layout.fragment_all_comment;
    }


    @Override
    public void initUI() {
        tvTitle.setText("全部评价");
        Glide.with(getContext()).load(img).placeholder(R.drawable.moren).into(iv_shop);
        goods_detail.setText(name);
        list  = new ArrayList<>();
        // The tip and empty-state text views are looked up inside the list view rather than bound
        // by ButterKnife.
        tvTips = (TextView) easyRecyclerView.findViewById(R.id.tvTips);
        tvEmpty = (TextView) easyRecyclerView.findViewById(R.id.tvEmpty);

        // The footer is inflated without a parent. onMoreShow shows it, and refreshView hides it
        // once no further page exists.
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
            adapter = new AllCommentListAdapter(context, list);

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setAdapter(adapter);
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // When the last result was short, isMore is false, so reaching the footer sends no
                // request.
                if (isMore) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    // The page sent here is the value refreshView has already advanced, for
                    // example 2 after a first page of 10 rows.
                    Map<String, String> map = new HashMap<>();
                    map.put("p",""+page);
                    map.put("goods_id",goodsid);
                    getPresenter().getGoodsCommentsList(map,page);

                }
            }

            @Override
            public void onMoreClick() {

            }
        });
        adapter.setOnItemClickListener(new AllCommentListAdapter.OnItemClickListener() {
            @Override
            public void onckick(List<String> imgs,int position) {
                // Opens the picture viewer with the tapped comment's image list and the index of
                // the tapped image.
                Intent intent = new Intent(getContext(), ShowPictureActivity.class);
                intent.putExtra("imagelist", (Serializable) imgs);
                intent.putExtra("position", position);
                getContext().startActivity(intent);
            }
        });
        easyRecyclerView.setRefreshingColorResources(R.color.colorPrimary);
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Map<String,String> map = new HashMap<>();
                // Page is reset before the request so that refreshView's count check starts again
                // from the first page.
                page=1;
                map.put("goods_id",goodsid);
                map.put("p",""+page);
                getPresenter().getGoodsCommentsList(map,page);

            }
        });

    }

    @Override
    public void initData() {
        page = 1;
        map.put("p",""+page);
        map.put("goods_id",goodsid);
        getPresenter().getGoodsCommentsList(map,page);
    }

    @OnClick({R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    /**
     * 数据
     * @param bean
     */
    @Override
    public void onGetData(CommentBean bean) {
        // Clears the rows before adding the result, so a refresh replaces the list instead of
        // appending to it.
        tv_num.setText("("+bean.getCount()+")");
        easyRecyclerView.setRefreshing(false);
        adapter.clear();
        adapter.addAll(bean.getComment());
        refreshView();
    }

    /**
     * 加载更多数据
     *
     * @param bean
     */
    @Override
    public void onGetMoreData(CommentBean bean) {
        // Appends to the rows already shown; the count label is refreshed from the same response.
        tv_num.setText("("+bean.getCount()+")");
        adapter.addAll(bean.getComment());
        refreshView();
    }

    /**
     * 刷新UI数据
     */
    public void refreshView() {
        // An empty list shows the empty view, with text chosen by connectivity as in onError.
        adapter.notifyDataSetChanged();
        easyRecyclerView.setRefreshing(false);
        if (adapter.getCount() == 0) {
            if (SystemUtils.isNetWorkActive(context)) {
                tvEmpty.setText(R.string.swipe_down_to_refresh);
            } else {
                tvEmpty.setText(R.string.network_unavailable);
            }
            easyRecyclerView.showEmpty();
        }
        // Assumes 10 rows per page. With page 2 and 20 rows, 20 >= 20, so page becomes 3 and more
        // may load. With 15 rows, 15 < 20, so the footer hides and loading stops. With 0 rows, 0 <
        // 10, so loading also stops.
        if (adapter.getCount() >= page * 10) {//当前数据大于加载的次数*总数,代表可以再次加载
            page++;
            isMore = true;
        } else {
            if (loadMore != null) {
                loadMore.setVisibility(View.GONE);
            }
            isMore = false;
        }
    }
}
