/*
 * Searches one merchant's goods by keyword and sort order, lists them, and opens a goods page on
 * tap. Until the first search, a TopGoodsFragment for the same merchant fills the child container.
 * clickSearch hides that container and sends name, type and merchants_id through the shared map to
 * SeachPresenter.searchGoods. The sort buttons change type and resend the same map, so they reuse
 * the last searched keyword. onGoodsList replaces the adapter contents, and refreshView shows an
 * empty view whose message depends on network state.
 */
package com.live.tv.mvp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.StringUtils;
import com.king.base.util.SystemUtils;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.ShoppingBean;
import com.live.tv.bean.TopGoodsBean;
import com.live.tv.mvp.adapter.TopSearchGoodsAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.SeachPresenter;
import com.live.tv.mvp.view.ISeachView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：搜索-商品
 */

public class SearchGoodsFragment extends BaseFragment<ISeachView, SeachPresenter> implements ISeachView {

    private TopSearchGoodsAdapter adapter;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    private boolean isMore;

    View loadMore;
    private List<TopGoodsBean.GoodsBeanBean> list;
    @BindView(R.id.edit_search)
    EditText etKey;

    private String merchants_id;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    /**
     * merchants_id is passed to TopGoodsFragment and sent with every goods search.
     */
    public static SearchGoodsFragment newInstance(String merchants_id) {
        Bundle args = new Bundle();
        SearchGoodsFragment fragment = new SearchGoodsFragment();
        args.putString("merchants_id", merchants_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The only factory puts this key, so it holds the id given to newInstance.
        merchants_id = getArguments().getString("merchants_id");
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_search_goods;
    }

    @Override
    public void initUI() {
        // Enter and Search key releases are consumed and start nothing, so a search only runs from
        // btn_search.
        etKey.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER ||
                            keyCode == KeyEvent.KEYCODE_SEARCH) {
                        return true;
                    }
                }
                // Every other key event passes through to the EditText's normal handling.
                return false;
            }
        });
    }

    TextView tvEmpty;
    private TextView tvTips;

    @Override
    public void initData() {
        list=new ArrayList<>();
        tvTips = (TextView) recyclerView.findViewById(R.id.tvTips);
        tvEmpty = (TextView) recyclerView.findViewById(R.id.tvEmpty);
        adapter = new TopSearchGoodsAdapter(context,list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startGoodsInfo(adapter.getItem(position).getGoods_id());
            }
        });
        // Sort taps before a search keep to this shop too.
        map.put("merchants_id", merchants_id);
        // An existing child fragment is reused if initData runs again, rather than creating a
        // second instance.
        if (topGoodsFragment == null) {
            topGoodsFragment = TopGoodsFragment.newInstance(merchants_id);
        }

        // TopGoodsFragment fills R.id.fragment until the first search hides that container.
        replaceChildFragment(R.id.fragment, topGoodsFragment);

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

    }

    @Override
    public void onGoodsList(TopGoodsBean bean) {

        adapter.clear();
        adapter.addAll(bean.getGoodsBean());

        refreshView();
    }

    @Override
    public void onISLive(String code) {

    }


    /**
     * Redraws the list. An empty result shows the empty view with a message chosen by network
     * state.
     */
    public void refreshView() {
        adapter.notifyDataSetChanged();
        if (adapter.getCount() == 0) {
            if (SystemUtils.isNetWorkActive(context)) {
                tvEmpty.setText(R.string.swipe_down_to_refresh);
            } else {
                tvEmpty.setText(R.string.network_unavailable);
            }
            recyclerView.showEmpty();
        }
    }

    //关闭输入法
    public void hideInputMethod(EditText v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // Clearing focus also removes the cursor from the search box after the keyboard closes.
        v.clearFocus();
    }

    private boolean checkInputKey(){
        // Blank, including whitespace-only, input is refused with a toast and sends no request.
        if (StringUtils.isBlank(etKey.getText())) {
            ToastUtils.showToast(context.getApplicationContext(), R.string.tips_search_keywords_cannot_be_empty);
            return false;
        }
        return true;
    }

    private void clickSearch() {
        if (checkInputKey(  )) {
            // The top goods container is hidden for good. Nothing in this class shows it again.
            fragment.setVisibility(View.GONE);
            hideInputMethod(etKey);
            // The keyword is sent exactly as typed, without trimming.
            map.put("name", etKey.getText().toString());
            map.put("type", type);

            map.put("merchants_id",merchants_id);
            getPresenter().searchGoods(map);
        }
    }

    /**
     * Sort taps skip checkInputKey and send the map as it stands. Before any search, it holds only
     * merchants_id and type.
     */
    @OnClick({R.id.ivLeft,R.id.btn_search,R.id.zh, R.id.xl, R.id.jg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btn_search:
                clickSearch();
                break;
            case R.id.zh:
                type = "1";
                zh.setTextColor(getResources().getColor(R.color.red));
                xl.setTextColor(getResources().getColor(R.color.tx_a));
                jg.setTextColor(getResources().getColor(R.color.tx_a));
                jg.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sousuo_moren3x, 0);
                // Resetting isDj makes the next price tap start again at ascending-icon type "3".
                isDj = false;
                map.put("type", type);
                getPresenter().searchGoods(map);
                break;
            case R.id.xl:
                type = "2";
                zh.setTextColor(getResources().getColor(R.color.tx_a));
                xl.setTextColor(getResources().getColor(R.color.red));
                jg.setTextColor(getResources().getColor(R.color.tx_a));
                jg.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sousuo_moren3x, 0);
                isDj = false;
                map.put("type", type);
                getPresenter().searchGoods(map);
                break;
            case R.id.jg:
                // Price toggles between two types. Starting with isDj false, the first tap sets
                // type "3" with the xia3x icon, the second sets "4" with sahng3x, the third "3"
                // again. A tap on zh or xl in between resets the order.
                if (isDj) {
                    type = "4";
                    isDj = false;
                    jg.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sahng3x, 0);
                } else {
                    type = "3";
                    isDj = true;
                    jg.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xia3x, 0);
                }
                zh.setTextColor(getResources().getColor(R.color.tx_a));
                xl.setTextColor(getResources().getColor(R.color.tx_a));
                jg.setTextColor(getResources().getColor(R.color.red));
                map.put("type", type);
                getPresenter().searchGoods(map);
                break;
        }
    }

    private TopGoodsFragment topGoodsFragment;
    /**
     * Shared by initData, clickSearch and the sort taps. Keys are overwritten but never removed,
     * so name persists across sort changes.
     */
    HashMap<String, String> map = new HashMap<>();
    private int page = 1;
    @BindView(R.id.zh)
    TextView zh;
    @BindView(R.id.xl)
    TextView xl;
    @BindView(R.id.jg)
    TextView jg;
    /**
     * "1" matches zh, the sort shown as selected by default.
     */
    private String type = "1";
    /**
     * Price sort direction flag: true after a "3" request, so the next price tap sends "4".
     */
    private boolean isDj = false;
}
