/*
 * Shows a two-pane category browser: a list of classes on the left, and a three-column grid of the
 * selected class's goods beneath a banner image. initData requests the classes, and onGetClass
 * fills the left list, then loads the first class's goods and banner. Tapping a class marks it,
 * requests its goods and loads its template image into the banner. onGetGoods replaces the grid
 * contents. Tapping a grid item opens that item's class page, and the search field opens search.
 */
package com.live.tv.mvp.fragment.goods;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.live.tv.R;
import com.live.tv.bean.ClassByGoodsBean;
import com.live.tv.bean.ClassListBean;
import com.live.tv.mvp.adapter.goods.ClassByListAdapter;
import com.live.tv.mvp.adapter.goods.ClassListAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.goods.ClassPresenter;
import com.live.tv.mvp.view.goods.IClassView;
import com.live.tv.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassFragment extends BaseFragment<IClassView, ClassPresenter> implements IClassView{
    @BindView(R.id.class_rv)
    RecyclerView classRv;
    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;

    private List<ClassListBean> classListBeen;
    private List<ClassByGoodsBean> classByGoodsBeanList;
    private ClassListAdapter classListAdapter;
    private ClassByListAdapter goodsListAdapter;
    @BindView(R.id.etKey)
    TextView etKey;
    /**
     * The banner view is created by the goods grid header. onGetClass and class taps load the
     * selected class's template image into it.
     */
    private ImageView timg;

    public static ClassFragment newInstance() {

        Bundle args = new Bundle();

        ClassFragment fragment = new ClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.class_and_goods_fragment;
    }

    @Override
    public void initUI() {
        classListBeen = new ArrayList<>();
        classRv.setLayoutManager(new LinearLayoutManager(getContext()));
        classListAdapter = new ClassListAdapter(context, classListBeen);
        classRv.setAdapter(classListAdapter);
        classListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Marks the tapped class before its goods are requested; the grid refills later in
                // onGetGoods.
                classListAdapter.setCheckItem(position);
                getPresenter().getGoodsList(classListAdapter.getItem(position).getClass_uuid());
                Glide.with(getContext()).load(classListAdapter.getItem(position).getTemplate_img()).into(timg);
            }
        });
        classByGoodsBeanList = new ArrayList<>();
        goodsListAdapter = new ClassByListAdapter(context, classByGoodsBeanList);
        // Adds 8 dp of spacing around grid items.
        SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 8));
        goodsRv.addItemDecoration(spaceDecoration);
        // A grid of three columns. The span lookup comes from the adapter, so its header can take
        // a full row of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setSpanSizeLookup(goodsListAdapter.obtainGridSpanSizeLookUp(3));
        goodsRv.setLayoutManager(gridLayoutManager);
        goodsRv.setAdapter(goodsListAdapter);
        goodsListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Each grid entry carries its own class uuid, name and template image, and all
                // three are passed on to open that class.
                startGoodsClass(goodsListAdapter.getItem(position).getClass_uuid(), goodsListAdapter.getItem(position).getClass_name(),goodsListAdapter.getItem(position).getTemplate_img());
            }
        });
        // The header is a banner 130 dp high and as wide as the grid, with FIT_XY stretching the
        // image to fill it.
        goodsListAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                timg = new ImageView(context);
                timg.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 130)));
                timg.setScaleType(ImageView.ScaleType.FIT_XY);
                return timg;
            }

            // Nothing is bound here; the image is loaded into the banner from onGetClass and the
            // class click handler.
            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    @Override
    public void initData() {
        getPresenter().getGoodsClass();
    }

    @Override
    public ClassPresenter createPresenter() {
        return new ClassPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    /**
     * Errors are ignored, so both lists keep whatever they last showed.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onGetClass(List<ClassListBean> listBeen) {
        // Clears before adding, so repeated results replace the class list instead of growing it.
        classListAdapter.clear();
        classListAdapter.addAll(listBeen);
        classListAdapter.notifyDataSetChanged();
        // load the goods of the first class, if there is one
        if (classListAdapter.getCount() > 0) {
            getPresenter().getGoodsList(classListAdapter.getItem(0).getClass_uuid());
            Glide.with(getContext()).load(classListAdapter.getItem(0).getTemplate_img()).into(timg);
        }
    }

    @Override
    public void onGetGoods(List<ClassByGoodsBean> data) {
        // Replaces the whole grid with the goods of the class most recently requested.
        goodsListAdapter.clear();
        goodsListAdapter.addAll(data);
        goodsListAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.etKey,R.id.ivLeft})
    public void onViewClicked(View view) {
        // The back arrow closes the screen, and the search field opens search with an empty id.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.etKey:
                // Search opens over the goods of all shops (no shop id).
                startGoodsSearch("");
                break;
        }
    }
}
