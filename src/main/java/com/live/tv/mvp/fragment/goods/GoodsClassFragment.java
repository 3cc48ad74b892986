/*
 * Lists the goods in one category as a two-column grid with a header showing the category name and
 * image. The category id, name and image come from the arguments; the id goes into a shared
 * request map as "class_uuid", and both the first load and pull-to-refresh send that map. Each
 * response replaces the list contents, an error switches to the error view, and tapping an item
 * opens its goods details.
 */
package com.live.tv.mvp.fragment.goods;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.king.base.util.SystemUtils;
import com.live.tv.R;
import com.live.tv.bean.GoodsHomeClass;
import com.live.tv.mvp.adapter.goods.GoodsClassItemAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.goods.GoodsClassPresenter;
import com.live.tv.mvp.view.goods.IGoodsClassView;
import com.live.tv.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品分类
 */

public class GoodsClassFragment extends BaseFragment<IGoodsClassView, GoodsClassPresenter> implements IGoodsClassView {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.top)
    View top;
    @BindView(R.id.recycleView)
    EasyRecyclerView easyRecyclerView;
    /**
     * Text view inside the recycler's error view; onError sets it to tell the user whether to
     * refresh or check the network.
     */
    private TextView tvTips;
    TextView tvEmpty;
    View loadMore;

    private List<GoodsHomeClass.GoodsBeanBean> listBeanList;
    Unbinder unbinder;
    private boolean isMore;
    GoodsClassItemAdapter adapter;
    private String id = "";
    private String name = "";
    private String img = "";
    private int page = 0;
    /**
     * Built once in initData, so every refresh requests the same category.
     */
    HashMap<String, String> map = new HashMap<>();

    /**
     * The id is sent as "class_uuid", and the name and image fill the header.
     */
    public static GoodsClassFragment newInstance(String id, String name, String img) {
        Bundle args = new Bundle();

        GoodsClassFragment fragment = new GoodsClassFragment();
        args.putString("id", id);
        args.putString("name", name);
        args.putString("img", img);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getArguments().getString("id");
        name = getArguments().getString("name");
        img = getArguments().getString("img");
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_goods_class;
    }

    @Override
    public void initUI() {
        // Looked up inside the recycler view because it belongs to the error and empty layouts
        // that EasyRecyclerView holds.
        tvTips = (TextView) easyRecyclerView.findViewById(R.id.tvTips);
        tvEmpty = (TextView) easyRecyclerView.findViewById(R.id.tvEmpty);
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        listBeanList = new ArrayList<>();
        adapter = new GoodsClassItemAdapter(context, listBeanList);
        easyRecyclerView.setAdapter(adapter);
        SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 6));//留白6dp
        easyRecyclerView.addItemDecoration(spaceDecoration);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        // The adapter's span lookup gives its header the full row of the two-column grid, while
        // goods items take one column each.
        gridLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookUp(2));
        easyRecyclerView.setLayoutManager(gridLayoutManager);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startGoodsInfo(adapter.getItem(position).getGoods_id());
            }
        });
        // The header is built from the name and image read in onCreate, so it shows the category
        // even before any goods load.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View v = View.inflate(getContext(), R.layout.top_class_titile, null);
                TextView dp_bt = (TextView) v.findViewById(R.id.dp_bt);
                dp_bt.setText(name);
                ImageView topimg = (ImageView) v.findViewById(R.id.topimg);
                // Caches the image on disk in all forms, so the header image can be reused when
                // the header is rebuilt.
                Glide.with(getContext()).load(img).diskCacheStrategy(DiskCacheStrategy.ALL).into(topimg);
                return v;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        easyRecyclerView.setRefreshingColorResources(R.color.colorPrimary);
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().getClass(map);
            }
        });
    }

    @Override
    public void initData() {
        map.put("class_uuid", id);
        getPresenter().getClass(map);
    }

    @Override
    public GoodsClassPresenter createPresenter() {
        return new GoodsClassPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Stops the refresh spinner first; otherwise a failed pull-to-refresh would keep spinning
        // behind the error view.
        easyRecyclerView.setRefreshing(false);
        if (SystemUtils.isNetWorkActive(context)) {
            tvTips.setText(R.string.swipe_down_to_refresh);
        } else {
            tvTips.setText(R.string.network_unavailable);
        }
        easyRecyclerView.showError();
    }

    @Override
    public void onGoodsHomeClass(GoodsHomeClass bean) {
        easyRecyclerView.setRefreshing(false);
        // Clears the list before adding, so a refresh replaces the goods rather than appending to
        // them; the header is not part of this list and stays.
        adapter.clear();
        adapter.addAll(bean.getGoodsBean());
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the unbinder so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ivLeft, R.id.ivRight})
    public void onViewClicked(View view) {
        // Only the back arrow has an action; the right icon falls through to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            default:
                break;
        }
    }

}
