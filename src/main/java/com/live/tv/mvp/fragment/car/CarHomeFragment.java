/*
 * Shows the shopping cart. It loads the cart through the presenter, using the uid and token of the
 * stored user. When the cart has valid entries it shows the cart list and a bottom checkout bar;
 * when it has none it shows a grid of recommended goods. Selection state is split between the
 * fragment (xz, max, ids) and the adapter (xz, selectAll, max), and AllYes, AllNo and createIds
 * keep the two in step. Edit mode turns the bottom button from checkout into delete. Quantity
 * changes go to the presenter and come back through onRefreshShopCar, which updates the row and
 * the total.
 */
package com.live.tv.mvp.fragment.car;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.ConfirmOrderBean;
import com.live.tv.bean.FirstEvent;
import com.live.tv.bean.ShopCartBean;
import com.live.tv.bean.ShowGoodsBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.adapter.cart.CartGoodsAdapter;
import com.live.tv.mvp.adapter.goods.GoodsHomeItemAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.car.ShopCartPresenter;
import com.live.tv.mvp.view.car.IShopCartView;
import com.live.tv.util.DensityUtil;
import com.live.tv.util.SpSingleInstance;
import com.live.tv.view.CurrencyDialog;
import com.live.tv.view.ERROEDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IShopCartView so the presenter's results arrive here: onGetShopCart, onMaybeEnjoy,
 * onAddPay, delShopCar, onRefreshShopCar and onError.
 */
public class CarHomeFragment extends BaseFragment<IShopCartView, ShopCartPresenter> implements IShopCartView {

    @BindView(R.id.news)
    ImageView news;//消息提示
    @BindView(R.id.check_all)
    ImageView check_all;//全选
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_sendprice)
    TextView tvSendprice;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_edit)
    TextView tvEdit;//编辑、完成
    @BindView(R.id.rv_recommend)
    EasyRecyclerView rvRecommend;//推荐商品
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;//总价格
    @BindView(R.id.rv_shoppingcart)
    EasyRecyclerView rv_shoppingcart;//购物车
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.bg_bottom)
    View bgBottom;
    @BindView(R.id.bg_bottom_x)
    View bg_bottom_x;

    /**
     * Created in initUI and shown by showDetailDialog during checkout. onGetShopCart, onError and
     * onAddPay each dismiss it if it is currently added.
     */
    private ERROEDialogFragment dialogFragment;
    Unbinder unbinder;
    /**
     * True is normal mode, where tv_ok checks out; false is edit mode, where tv_ok deletes the
     * selected goods.
     */
    private boolean isEdit = true;//判断编辑与完成
    /**
     * Indexed as [group][goods] by AllYes, createIds and onRefreshShopCar, using the positions the
     * adapter reports. onGetShopCart replaces it with the server list whenever that list is
     * non-empty.
     */
    List<ShopCartBean.ValidDataBean> shoppingCartBeanList;//购物车集合
    private CartGoodsAdapter adapter;
    /**
     * Request parameters shared by every presenter call. It always holds uid and token; after a
     * delete or a checkout it also holds car_ids, which stays in the map for later calls.
     */
    HashMap<String, String> map = new HashMap<>();
    /**
     * Fragment-side selection marks, "T" plus the group index and each car_id mapped to "1". An
     * empty map makes the next check-all tap select everything; a non-empty map makes it clear.
     */
    HashMap<String, String> xz = new HashMap<>();
    List<ShowGoodsBean.ShowGoods> recommendList = new ArrayList<>();
    private GoodsHomeItemAdapter recommendAdapter;
    private UserBean userBean;
    /**
     * Comes from the arguments; the value "1" makes the back arrow visible in initUI.
     */
    private String type = "";
    private String uid = "";
    private String token = "";

    public static CarHomeFragment newInstance() {
        Bundle args = new Bundle();
        CarHomeFragment fragment = new CarHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Use this factory when the cart is opened as its own page; type "1" shows the back arrow, and
     * tapping it finishes the page.
     */
    public static CarHomeFragment newInstance(String type) {
        Bundle args = new Bundle();
        CarHomeFragment fragment = new CarHomeFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getRootViewId() {
        return R.layout.fragment_shop_cart;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens before super.onCreate and unregistration in onDestroy, so
        // FirstEvent reaches this fragment for its whole lifetime.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        // Both factories set arguments. The "" default keeps type non-null for the equals check in
        // initUI when no type was passed.
        type = getArguments().getString("type", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void initUI() {
        if (type.equals("1")) {
            ivLeft.setVisibility(View.VISIBLE);
        }

        shoppingCartBeanList = new ArrayList<>();
        recommendAdapter = new GoodsHomeItemAdapter(context, recommendList);
        rvRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startGoodsInfo(recommendAdapter.getItem(position).getGoods_id());
            }
        });
        // Static header inflated from top_shopping_car above the recommended grid; onBindView has
        // nothing to fill in.
        recommendAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return View.inflate(getContext(), R.layout.top_shopping_car, null);
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 6));//实例化分割类
        rvRecommend.addItemDecoration(spaceDecoration);  //设置分割
        // Two columns. The adapter's span lookup lets the header take both columns while each
        // goods item takes one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setSpanSizeLookup(recommendAdapter.obtainGridSpanSizeLookUp(2));
        rvRecommend.setLayoutManager(gridLayoutManager);
        rvRecommend.setRefreshingColorResources(R.color.colorPrimary);
        // Pull-to-refresh re-reads the stored user before reloading. If no user is stored, map
        // keeps whatever uid and token it already had.
        rvRecommend.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
                if (userBean != null) {
                    map.put("uid", userBean.getMember_id());
                    map.put("token", userBean.getApp_token());
                }
                getPresenter().getShopCart(map);
            }
        });
        shoppingCartBeanList = new ArrayList<>();
        adapter = new CartGoodsAdapter(context, shoppingCartBeanList);
        rv_shoppingcart.setAdapter(adapter);
        rv_shoppingcart.setLayoutManager(new LinearLayoutManager(context));
        rv_shoppingcart.setRefreshingColorResources(R.color.colorPrimary);
        rv_shoppingcart.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
                if (userBean != null) {
                    map.put("uid", userBean.getMember_id());
                    map.put("token", userBean.getApp_token());
                }
                getPresenter().getShopCart(map);
            }
        });
        // The adapter calls back after a row's selection changes, passing its list of selected car
        // ids and its running total. The fragment shows that total and rebuilds ids and the
        // check-all icon from the list.
        adapter.setOnSelectListener(new CartGoodsAdapter.SelectListener() {
            @Override
            public void OnSelectListener(int pos, List<String> selectAll, double max) {
                adapter.notifyItemChanged(pos);
                tv_total_price.setText("￥" + max);
                createIds(selectAll);
            }

            @Override
            public void OnClick(String goods_id) {
                startGoodsInfo(goods_id);
            }

            @Override
            public void add(int oneposition, int position, ShopCartBean.ValidDataBean.GoodsBean bean) {
                Map<String, String> map1 = new HashMap<>();
                map1.put("uid", userBean.getMember_id());
                map1.put("token", userBean.getApp_token());
                map1.put("car_id", bean.getCar_id());
                getPresenter().plusShopCar(0, oneposition, position, map1);
            }

            @Override
            public void reduction(int oneposition, int position, ShopCartBean.ValidDataBean.GoodsBean bean) {
                Map<String, String> map1 = new HashMap<>();
                map1.put("uid", userBean.getMember_id());
                map1.put("token", userBean.getApp_token());
                map1.put("car_id", bean.getCar_id());
                getPresenter().minusShopCar(1, oneposition, position, map1);
            }
        });
        dialogFragment = new ERROEDialogFragment();
    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if (userBean != null) {
            uid = userBean.getMember_id();
            token = userBean.getApp_token();
        } else {
            uid = "";
            token = "";
        }
        map.put("uid", uid);
        map.put("token", token);
        getPresenter().getShopCart(map);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public ShopCartPresenter createPresenter() {
        return new ShopCartPresenter(getApp());
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Every error stops both refresh spinners and closes the checkout dialog.
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
        rv_shoppingcart.setRefreshing(false);
        rvRecommend.setRefreshing(false);
        // Only the exact message "token failed" logs the user out and drops userBean. Other
        // messages are toasted unless they contain the no-address-for-hostname text; a null
        // message is not shown.
        if ("token failed".equals(e.getMessage())) {
            tokenExit();
            userBean = null;
        } else {
            if (e.getMessage() != null && e.getMessage().indexOf("No address associated with hostname") == -1) {
                ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
            }
        }
    }

    /**
     * Comma-joined car ids of the current selection. createIds builds it and AllNo empties it; it
     * is sent as car_ids for delete and checkout and passed on to the payment page.
     */
    private String ids;

    @OnClick({R.id.ivLeft, R.id.tv_edit, R.id.tv_ok, R.id.check_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.check_all:
                //全选
                if (xz.size() == 0) {
                    AllYes();
                    tv_total_price.setText("￥" + max);
                } else {
                    AllNo();
                }
                break;
            case R.id.tv_edit:
                //编辑
                if (isEdit) {
                    // Entering edit mode clears any selection. Leaving edit mode keeps whatever
                    // was selected while editing.
                    tvOk.setText("删除");
                    tvEdit.setText("完成");
                    isEdit = false;
                    AllNo();
                } else {
                    isEdit = true;
                    tvOk.setText("去结算");
                    tvEdit.setText("编辑");
                }
                break;
            case R.id.tv_ok:
                //结算 删除操作
                if (!isEdit) {
                    CurrencyDialog.Builder builder = new CurrencyDialog.Builder(context);
                    builder.setMessage("真的要删除选中的商品吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            map.put("car_ids", ids);
                            getPresenter().delShopCar(map);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.onCreate().show();
                    return;
                }

                // A positive total is the "something selected" test, so a selection whose prices
                // sum to 0 gets the prompt instead. The confirmation request and the dialog start
                // together; onAddPay later closes the dialog and opens payment.
                if (adapter.max > 0) {
                    map.put("car_ids", ids);
                    getPresenter().confirmOrderInfo(map);
                    showDetailDialog();
                } else {
                    ToastUtils.showToast(context.getApplicationContext(), "请选择商品");
                }
                break;
        }
    }

    /**
     * Mirrors adapter.max. Both are updated together, summed afresh by AllYes and reset to 0 by
     * AllNo.
     */
    public double max;

    /**
     * Marks every group ("T" plus its index) and every car_id as selected in xz, adds each car_id
     * to adapter.selectAll if missing, and sums price times quantity. Example: one item at "12.5"
     * with quantity "2" and one at "3" with quantity "1" give max 28.0.
     */
    private void AllYes() {
        List<String> selectAll = new ArrayList<>();
        max = 0;
        for (int i = 0; i < shoppingCartBeanList.size(); i++) {
            xz.put("T" + i, "1");
            for (int j = 0; j < shoppingCartBeanList.get(i).getGoods().size(); j++) {
                xz.put(shoppingCartBeanList.get(i).getGoods().get(j).getCar_id(), "1");
                selectAll.add(shoppingCartBeanList.get(i).getGoods().get(j).getCar_id());
                // goods_num must be an integer string and goods_now_price a number string, or
                // parsing throws NumberFormatException out of the click handler.
                int num = Integer.parseInt(shoppingCartBeanList.get(i).getGoods().get(j).getGoods_num());
                max += (Double.parseDouble(shoppingCartBeanList.get(i).getGoods().get(j).getGoods_now_price()) * num);
                adapter.max = max;
                if (!adapter.selectAll.contains(shoppingCartBeanList.get(i).getGoods().get(j).getCar_id())) {
                    adapter.selectAll.add(shoppingCartBeanList.get(i).getGoods().get(j).getCar_id());
                }
            }
        }
        // The full list matches the goods count, so createIds also sets ids and keeps the
        // check-all icon checked.
        createIds(selectAll);
        // Copies the marks into the adapter, which reads its own xz when it redraws after the
        // notify below.
        adapter.xz.putAll(xz);
        adapter.notifyDataSetChanged();
        check_all.setImageResource(R.drawable.gouwuche_xuanze3x);//全选
    }

    /**
     * Resets every piece of selection state in both the fragment and the adapter, and shows the
     * total as ￥0.
     */
    private void AllNo() {
        xz.clear();
        adapter.xz.clear();
        adapter.selectAll.clear();
        adapter.notifyDataSetChanged();
        check_all.setImageResource(R.drawable.wode_dizhi_shezhimoren3x);//设置默认
        adapter.max = 0;
        ids = "";
        max = 0;
        tv_total_price.setText("￥0");
    }

    /**
     * Joins the ids with commas, so ["7", "9"] gives "7,9". It then compares the list size with
     * the number of goods rows across all groups. When they match, every car_id is marked in xz
     * and the check-all icon is checked; otherwise xz is emptied so check-all selects again.
     */
    private void createIds(List<String> selectAll) {
        if (selectAll.size() > 0) {
            if (selectAll.size() > 1) {
                ids = selectAll.get(0);
                for (int i = 1; i < selectAll.size(); i++) {
                    ids = ids + "," + selectAll.get(i);
                }
            } else {
                ids = selectAll.get(0);
            }
            // The nested loop simply adds up the size of each group's goods list.
            int nb = 0;
            for (int i = 0; i < shoppingCartBeanList.size(); i++) {
                for (int j = 0; j < shoppingCartBeanList.get(i).getGoods().size(); j++) {
                    nb++;
                }
            }
            if (selectAll.size() == nb) {
                check_all.setImageResource(R.drawable.gouwuche_xuanze3x);
                for (int i = 0; i < shoppingCartBeanList.size(); i++) {
                    for (int j = 0; j < shoppingCartBeanList.get(i).getGoods().size(); j++) {
                        xz.put(shoppingCartBeanList.get(i).getGoods().get(j).getCar_id(), "1");
                    }
                }
            } else {
                // Emptying xz makes the next check-all tap select all again.
                xz.clear();
                check_all.setImageResource(R.drawable.wode_dizhi_shezhimoren3x);
            }
        } else {
            ids = "";
            xz.clear();
            check_all.setImageResource(R.drawable.wode_dizhi_shezhimoren3x);
        }
    }

    private void showDetailDialog() {
        // Acts as a toggle: if the dialog is already added it is dismissed rather than shown a
        // second time. It is shown through the activity's framework fragment manager.
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        } else {
            dialogFragment.show(getActivity().getFragmentManager(), "ERROEDialogFragment");
        }
    }

    /*
     * 获取购物车数据
     * */
    @Override
    public void onGetShopCart(ShopCartBean data) {
        // Reached after the initial load, pull-to-refresh, a delete and FirstEvent alike, so it
        // closes the checkout dialog and requests recommendations each time.
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
        rvRecommend.setRefreshing(false);
        //猜你喜欢
        getPresenter().getmaybeEnjoy(map);

        // An empty valid_data hides the cart and the whole bottom bar and shows only the
        // recommendations. The cart list and adapter keep their previous contents in this case.
        if (data.getValid_data().size() == 0) {
            bgBottom.setVisibility(View.GONE);
            bg_bottom_x.setVisibility(View.GONE);
            check_all.setVisibility(View.GONE);
            tvSelect.setVisibility(View.GONE);
            tvSendprice.setVisibility(View.GONE);
            tvAll.setVisibility(View.GONE);
            tv_total_price.setVisibility(View.GONE);
            tvOk.setVisibility(View.GONE);
            rvRecommend.setVisibility(View.VISIBLE);
            rv_shoppingcart.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
        } else {
            // Takes the server's list itself, so the positions the adapter reports index the same
            // data. AllNo then drops any earlier selection, since those car ids may no longer
            // exist.
            shoppingCartBeanList = data.getValid_data();
            adapter.clear();
            adapter.addAll(data.getValid_data());
            adapter.notifyDataSetChanged();
            adapter.xz.clear();
            adapter.selectAll.clear();
            rvRecommend.setVisibility(View.GONE);
            rv_shoppingcart.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
            bgBottom.setVisibility(View.VISIBLE);
            bg_bottom_x.setVisibility(View.VISIBLE);
            check_all.setVisibility(View.VISIBLE);
            tvSelect.setVisibility(View.VISIBLE);
            tvSendprice.setVisibility(View.VISIBLE);
            tvAll.setVisibility(View.VISIBLE);
            tv_total_price.setVisibility(View.VISIBLE);
            tvOk.setVisibility(View.VISIBLE);
            AllNo();
        }
    }


    /*
     * 删除购物车数据后重新加载
     * */
    @Override
    public void delShopCar(String code) {
        // The returned code is not read. Reloading also resets the selection through
        // onGetShopCart, but car_ids stays in map.
        getPresenter().getShopCart(map);
    }


    /*
     * 猜你喜欢
     * */
    @Override
    public void onMaybeEnjoy(List<ShowGoodsBean.ShowGoods> list) {
        // Replaces the recommended goods rather than appending to them.
        recommendAdapter.clear();
        recommendAdapter.addAll(list);
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddPay(ConfirmOrderBean bean) {
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
        // Passes ids as it stands when the response arrives, so a change in selection before then
        // changes what is paid for.
        startOrderPayFragment(bean, ids);
    }


    /*
     * 刷新购物车
     * */
    @Override
    public void onRefreshShopCar(int numtype, int oneposition, int position, String data) {
        // Runs after the server confirms a quantity change and updates the local count and total.
        // Example: total 28.0, selected row priced 12.5, numtype 0 gives total 40.5 and quantity 2
        // becoming 3. An unparseable number is caught and the row is left unchanged.
        try {
            String Car_id = shoppingCartBeanList.get(oneposition).getGoods().get(position).getCar_id();
            int num = Integer.parseInt(shoppingCartBeanList.get(oneposition).getGoods().get(position).getGoods_num());
            double price = Double.parseDouble(shoppingCartBeanList.get(oneposition).getGoods().get(position).getGoods_now_price());
            if (numtype == 0) {
                // The total moves by one unit price only if something is already selected and this
                // row's car_id is among the selected ones.
                if (adapter.max > 0) {
                    if (adapter.selectAll.contains(Car_id)) {
                        adapter.max = adapter.max + price;
                        max = adapter.max;
                        tv_total_price.setText("￥" + max);
                    }
                }
                num = num + 1;
                shoppingCartBeanList.get(oneposition).getGoods().get(position).setGoods_num(num + "");
            } else {
                if (adapter.max > 0) {
                    if (adapter.selectAll.contains(Car_id)) {
                        adapter.max = adapter.max - price;
                        max = adapter.max;
                        tv_total_price.setText("￥" + max);
                    }
                }
                num = num - 1;
                shoppingCartBeanList.get(oneposition).getGoods().get(position).setGoods_num(num + "");
            }
            // Redraws the whole group row at oneposition, which contains the changed goods line.
            adapter.notifyItemChanged(oneposition);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event) {
        // Message "1" returns the screen to normal mode and reloads the cart with the current
        // stored user. The reload also clears the selection through onGetShopCart.
        if (event.getMsg().equals("1")) {
            isEdit = true;
            tvOk.setText("去结算");
            tvEdit.setText("编辑");
            userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
            if (userBean != null) {
                map.put("uid", userBean.getMember_id());
                map.put("token", userBean.getApp_token());
            }
            getPresenter().getShopCart(map);
        }
    }

}
