/*
 * Shows the goods of one class as a list that can be re-sorted and pulled to refresh. newInstance
 * passes the class id, title and image as arguments, and onCreate reads them. initData then stores
 * the id and the sort type in a shared map and asks the presenter to search. Sort clicks and swipe
 * refresh change or reuse that same map, so every request carries the class id plus the current
 * sort type. Results arrive in onGoodsList, which replaces the list; failures arrive in onError,
 * which shows the error view with a tip chosen by network state.
 */
package com.live.tv.mvp.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.SystemUtils;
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

public class ItemClassFragment extends BaseFragment<ISeachView,SeachPresenter>implements ISeachView{
    private List<TopGoodsBean.GoodsBeanBean> listBeanList;
    private TopSearchGoodsAdapter adapter;
    View loadMore;
    private TextView tvTips;
    private String id="";
    private String name="";
    private  String img="";
    /**
     * Sort code sent under the type key: "1" for zh, "2" for xl, and "3" or "4" for the two
     * directions of jg. It starts at "1", the zh value.
     */
    private String type="1";
    private int page=1;
    /**
     * Records which jg direction was sent last: true after "3", false after "4". Choosing zh or xl
     * also resets it to false, so the next jg click after either of them sends "3".
     */
    private boolean isDj=false;
    private boolean isMore;
    /**
     * The single request map reused by every search call. class_uuid is written once in initData,
     * and type is overwritten on each sort click.
     */
    HashMap<String,String>map=new HashMap<>();

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.recycleView)
    EasyRecyclerView easyRecyclerView;
    TextView tvEmpty;
    Unbinder unbinder;
    @BindView(R.id.zh)
    TextView zh;
    @BindView(R.id.xl)
    TextView xl;
    @BindView(R.id.jg)
    TextView jg;

    public static ItemClassFragment newInstance(String id, String name, String img) {

        Bundle args = new Bundle();
        ItemClassFragment fragment = new ItemClassFragment();
        args.putString("id", id);
        args.putString("name", name);
        args.putString("img", img);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null unless arguments were set, as newInstance does; without them these
        // calls throw NullPointerException.
        id = getArguments().getString("id");
        name = getArguments().getString("name");
        img = getArguments().getString("img");
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_item_class;
    }

    @Override
    public void initUI() {
        // parentview stays visible until the first goods response hides it in onGoodsList, or its
        // failure in onError.
        parentview.setVisibility(View.VISIBLE);
        tvTitle.setText(name);
        // tvTips and tvEmpty are found inside the EasyRecyclerView's own view tree rather than
        // bound by ButterKnife. onError writes its message into tvTips.
        tvTips = (TextView) easyRecyclerView.findViewById(R.id.tvTips);
        tvEmpty = (TextView) easyRecyclerView.findViewById(R.id.tvEmpty);
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        listBeanList = new ArrayList<>();
        adapter = new TopSearchGoodsAdapter(context,listBeanList);
        //创建默认的线性LayoutManager
        easyRecyclerView.setAdapter(adapter);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's own items, so it picks the goods whose
                // goods_id is opened.
                startGoodsInfo(adapter.getItem(position).getGoods_id());
            }
        });

        easyRecyclerView.setRefreshingColorResources(R.color.colorPrimary);//设置进度条颜色
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resends the shared map unchanged, keeping the class and the last chosen
                // sort.
                getPresenter().searchGoods(map);
            }
        });

    }

    @Override
    public void initData() {
        map.put("class_uuid",id);
        map.put("type",type);
        getPresenter().searchGoods(map);
    }

    @Override
    public SeachPresenter createPresenter() {
        return  new SeachPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // The overlay is hidden and the spinner stopped here as well, so a failed load does not
        // leave either on screen. The tip asks the user to swipe down when a network is active and
        // reports it unavailable otherwise.
        parentview.setVisibility(View.GONE);
        easyRecyclerView.setRefreshing(false);
        if (SystemUtils.isNetWorkActive(context)) {
            tvTips.setText(R.string.swipe_down_to_refresh);
        } else {
            tvTips.setText(R.string.network_unavailable);
        }
        easyRecyclerView.showError();
    }

    @Override
    public void onShopList(ShoppingBean bean) {

    }

    @Override
    public void onGoodsList(TopGoodsBean bean) {
        parentview.setVisibility(View.GONE);
        easyRecyclerView.setRefreshing(false);
        // clear then addAll makes each response replace the list. That suits both refresh and
        // re-sorting, since these requests carry no page value.
        adapter.clear();
        adapter.addAll(bean.getGoodsBean());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onISLive(String code) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ivLeft, R.id.zh, R.id.xl, R.id.jg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.zh:
                type="1";
                zh.setTextColor(getResources().getColor(R.color.red));
                xl.setTextColor(getResources().getColor(R.color.tx_a));
                jg.setTextColor(getResources().getColor(R.color.tx_a));
                // Restores the neutral jg icon, because the arrow icons are only shown while jg is
                // the active sort.
                jg.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.sousuo_moren3x,0);
                isDj=false;
                map.put("type",type);
                getPresenter().searchGoods(map);
                break;
            case R.id.xl:
                type="2";
                zh.setTextColor(getResources().getColor(R.color.tx_a));
                xl.setTextColor(getResources().getColor(R.color.red));
                jg.setTextColor(getResources().getColor(R.color.tx_a));
                jg.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.sousuo_moren3x,0);
                isDj=false;
                map.put("type",type);
                getPresenter().searchGoods(map);
                break;
            case R.id.jg:
                // Worked example: the first jg click sends "3" with the xia3x icon, a second sends
                // "4" with sahng3x, and a third sends "3" again.
                if (isDj){
                    type="4";
                    isDj=false;
                    jg.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.sahng3x,0);
                }else {
                    type="3";
                    isDj=true;
                    jg.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.xia3x,0);
                }
                zh.setTextColor(getResources().getColor(R.color.tx_a));
                xl.setTextColor(getResources().getColor(R.color.tx_a));
                jg.setTextColor(getResources().getColor(R.color.red));
                map.put("type",type);
                getPresenter().searchGoods(map);
                break;
            default:
                break;
        }
    }
}
