/*
 * Shows one product's detail screen. The goods id, and optionally shop, seller and live ids, come
 * from the arguments. Every resume fetches goods info through the presenter. Each goods-info reply
 * requests the shop info, updates the collect icon and the sold-out state, and embeds a web page
 * for the goods. Cart and purchase go through one CarDialogFragment whose callbacks send either
 * insertShopCar or confirmGoodsInfo. All requests share the single HashMap field map, so keys put
 * for one call stay in it for later calls, and the customer-service button asks for CALL_PHONE
 * before dialing the shop's contact number.
 */
package com.live.tv.mvp.fragment.goods;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.ConfirmOrderBean;
import com.live.tv.bean.FirstEvent;
import com.live.tv.bean.GoodsInfoBean;
import com.live.tv.bean.ShopInfoBean;
import com.live.tv.bean.SpecificationBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.fragment.JsWebFragment;
import com.live.tv.mvp.presenter.goods.GoodsPresenter;
import com.live.tv.mvp.view.goods.IGoodsView;
import com.live.tv.util.SpSingleInstance;
import com.live.tv.view.CarDialogFragment;
import com.live.tv.view.CurrencyDialog;
import com.umeng.socialize.utils.ContextUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情
 */

public class GoodsInfoFragment extends BaseFragment<IGoodsView, GoodsPresenter> implements IGoodsView {
    /**
     * Request code passed to requestPermissions in sq and matched again in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * The three views whose ids end in x are indicator views; initUI and every tab click handler
     * below leave only goodsbtnx visible.
     */
    @BindView(R.id.goodsbtnx)
    View goodsbtnx;
    @BindView(R.id.infobtn)
    TextView infobtn;
    @BindView(R.id.infobtnx)
    View infobtnx;
    @BindView(R.id.pjbtn)
    TextView pjbtn;
    @BindView(R.id.pjbtnx)
    View pjbtnx;
    @BindView(R.id.sc)
    TextView sc;
    @BindView(R.id.xj)
    TextView xj;
    @BindView(R.id.addCar)
    TextView addCar;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.goodsbtn)
    TextView goodsbtn;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Created once in initUI and reused for both adding to cart and buying; showCartDialog
     * replaces its arguments on each open.
     */
    private CarDialogFragment carDialogFragment;
    private GoodsInfoBean goodsInfoBean;
    private UserBean userBean;
    private JsWebFragment webFragment;

    /**
     * Filled in onCreate; shop_id, sellerId and live_id keep "" when their argument is absent
     * because the current field value is passed as the default, while id has no default and
     * becomes null if "id" is missing.
     */
    private String id = "";
    private String shop_id = "";
    private String sellerId = "";
    private String live_id = "";

    /**
     * The overloads differ only in which keys they put; any key left out falls back to the field
     * defaults in onCreate.
     */
    public static GoodsInfoFragment newInstance(String id) {
        Bundle args = new Bundle();
        GoodsInfoFragment fragment = new GoodsInfoFragment();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    public static GoodsInfoFragment newInstance(String id, String shop_id) {
        Bundle args = new Bundle();
        GoodsInfoFragment fragment = new GoodsInfoFragment();
        args.putString("id", id);
        args.putString("shop_id", shop_id);
        fragment.setArguments(args);
        return fragment;
    }

    public static GoodsInfoFragment newInstance(String id, String shop_id, String sellerId, String live_id) {
        Bundle args = new Bundle();
        GoodsInfoFragment fragment = new GoodsInfoFragment();
        args.putString("id", id);
        args.putString("shop_id", shop_id);
        args.putString("sellerId", sellerId);
        args.putString("live_id", live_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        // Needs the fragment to be built through a newInstance method, since getArguments() is
        // dereferenced without a null check.
        id = getArguments().getString("id");
        shop_id = getArguments().getString("shop_id", shop_id);
        sellerId = getArguments().getString("sellerId", sellerId);
        live_id = getArguments().getString("live_id", live_id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_goods_info;
    }

    @Override
    public void initUI() {
        // The user is read here for the dialog callbacks and read again on every onResume.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();


        carDialogFragment = new CarDialogFragment();
        carDialogFragment.setOnSelectListener(new CarDialogFragment.SelectListener() {
            @Override
            public void OnSelectListener(String ids, int type) {
                //选择规格
                map.put("goods_id", id);
                map.put("specification_ids", ids);
                // The stock reply arrives in onGoodsStock, which reposts it on the EventBus.
                getPresenter().getGoodsStock(map);
            }

            @Override
            public void OnPay(String goods_num, String specification_id, int type) {
                // Type 1 adds to the cart and type 2 confirms an order; both put the same keys.
                // uid and token are only put when a user exists, otherwise the values onResume
                // left in the map ("" when logged out) are sent.
                if (type == 1) {
                    if (userBean != null) {
                        map.put("uid", userBean.getMember_id());
                        map.put("token", userBean.getApp_token());
                    }
                    //加入购物车
                    map.put("goods_num", goods_num);
                    map.put("goods_id", id);
                    map.put("specification_id", specification_id);
                    map.put("seller", sellerId);
                    map.put("live_id", live_id);
                    // The reply comes back in onAddCart.
                    getPresenter().insertShopCar(map);
                } else if (type == 2) {
                    if (userBean != null) {
                        map.put("uid", userBean.getMember_id());
                        map.put("token", userBean.getApp_token());
                    }
                    //确认下单
                    map.put("goods_num", goods_num);
                    map.put("goods_id", id);
                    map.put("specification_id", specification_id);
                    map.put("seller", sellerId);
                    map.put("live_id", live_id);
                    // The reply comes back in onAddPay with the order to pay.
                    getPresenter().confirmGoodsInfo(map);
                }
            }
        });
        // Initial indicator state, matching the goods tab.
        goodsbtnx.setVisibility(View.VISIBLE);
        infobtnx.setVisibility(View.INVISIBLE);
        pjbtnx.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {

    }

    @Override
    public GoodsPresenter createPresenter() {
        return new GoodsPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Only a message of exactly "token failed" goes to tokenExit; any other message, including
        // null, is shown as a toast.
        if ("token failed".equals(e.getMessage())) {
            tokenExit();
        } else {
            ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
        }
    }

    /**
     * Refreshed in onResume and reused by the collect request and the web page URLs.
     */
    private String uid = "";
    private String token = "";

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so a login or logout done on another screen is picked up before
        // the goods info is fetched.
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
        map.put("goods_id", id);
        // Fetched again on each resume; the reply arrives in onGetGoodsInfo.
        getPresenter().getGoodsInfo(map);
    }

    @Override
    public void onGetGoodsInfo(GoodsInfoBean bean) {
        // merchants_id joins the shared map, so the shop request also carries the uid, token and
        // goods_id that onResume put there.
        map.put("merchants_id", bean.getMerchants_id());
        getPresenter().getShopInfo(map);
        this.goodsInfoBean = bean;


        // An is_collect of 1 selects the collected drawable; any other value selects the
        // uncollected one.
        if (1 == goodsInfoBean.getIs_collect()) {
            //收藏
            sc.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.xiangqing_shoucang_hong3x, 0, 0);
        } else {
            //未收藏
            sc.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.xiangqing_shoucang_hui3x, 0, 0);
        }

        // Only an is_stop of "1" shows xj and hides cart and pay; INVISIBLE keeps their layout
        // space so the bar does not shift.
        if ("1".equals(goodsInfoBean.getIs_stop())) {
            xj.setVisibility(View.VISIBLE);
            addCar.setVisibility(View.INVISIBLE);
            pay.setVisibility(View.INVISIBLE);

        } else {
            xj.setVisibility(View.GONE);
            addCar.setVisibility(View.VISIBLE);
            pay.setVisibility(View.VISIBLE);
        }


        // Built only on the first goods-info reply, so later resumes reuse the first URL and the
        // uid and token it captured then.
        if (webFragment == null) {
            // For example, id "12", a logged-out user and merchants_id "5" give a query of
            // goods_id=12&uid=&token=&merchants_id=5.
            webFragment = JsWebFragment.newInstance("http://shop.example//webh5/index.html?goods_id=" + id + "&uid=" + uid + "&token=" + token + "&merchants_id=" + bean.getMerchants_id(), bean.getGoods_name(), "1", bean.getGoods_img(), id, goodsInfoBean.getMerchants_id());

            webFragment.setOnAppJumpZhiboClickListance(new JsWebFragment.onAppJumpZhiboClickListance() {
                @Override
                public void onClick() {
                    // The seller is known once the shop info has come.
                    if (shopInfoBean != null) {
                        // Passes the shop's member id taken from the shop info.
                        startOtherHomeFragment(shopInfoBean.getMember_id());
                    }
                }
            });
        }
        // Runs on every goods-info reply, so each resume puts the same web fragment back into the
        // container.
        replaceChildFragment(R.id.GoodwebContent, webFragment);

    }


    /**
     * 商品规格库存返回
     *
     * @param bean
     */
    @Override
    public void onGoodsStock(SpecificationBean bean) {
        // Forwarded unchanged on the default EventBus; no handler in this class consumes it.
        EventBus.getDefault().post(bean);
    }

    @Override
    public void onAddCart(String code) {
        // Posts FirstEvent("1") after a successful add, then shows the returned code as a toast.
        EventBus.getDefault().post(new FirstEvent("1"));
        ToastUtils.showToast(context.getApplicationContext(), code);

    }

    @Override
    public void onAddPay(ConfirmOrderBean bean) {

        // Each goods entry of each shop list has its seller and live id overwritten with this
        // screen's sellerId and live_id before the order screen opens.
        for (ConfirmOrderBean.ListBean list : bean.getList()) {

            for (ConfirmOrderBean.ListBean.GoodsBean goodlist : list.getGoods()) {
                goodlist.setSeller(sellerId);
                goodlist.setLive_id(live_id);
            }
        }
        startOrderPayFragment(bean, "");
    }

    @Override
    public void onCollect(String code) {
        // A code of "1" means collected. setCompoundDrawables uses the drawable's current bounds,
        // so the bounds are set to its minimum size first; onGetGoodsInfo avoids this by using the
        // IntrinsicBounds variant.
        if ("1".equals(code)) {
            //已收藏
            Drawable dra = getResources()
                    .getDrawable(R.drawable.xiangqing_shoucang_hong3x);
            dra.setBounds(0, 0, dra.getMinimumWidth(),
                    dra.getMinimumHeight());
            sc.setCompoundDrawables(null, dra, null, null);
        } else {
            //未收藏
            Drawable dra = getResources()
                    .getDrawable(R.drawable.xiangqing_shoucang_hui3x);
            dra.setBounds(0, 0, dra.getMinimumWidth(),
                    dra.getMinimumHeight());
            sc.setCompoundDrawables(null, dra, null, null);
        }
    }

    @Override
    public void onShopInfo(ShopInfoBean bean) {
        // This is the number CallPhone dials; it stays "" until this reply arrives.
        number = bean.getContact_mobile();
        this.shopInfoBean = bean;
    }

    private ShopInfoBean shopInfoBean;
    /**
     * Shared by every request and never cleared; put only overwrites, so keys from earlier calls
     * ride along on later ones.
     */
    HashMap<String, String> map = new HashMap<>();

    /**
     * @param type 1 加入购物车  2  去购买
     */
    private void showCartDialog(int type) {
        // The dialog shows the goods info, so it waits for it.
        if (goodsInfoBean == null) {
            return;
        }
        // Rebuilt on each open so the dialog gets the latest goods info and the chosen type, 1 for
        // cart or 2 for buy.
        Bundle args = new Bundle();
        args.putParcelable("GoodsInfoBean", goodsInfoBean);
        args.putInt("addOrBuy", type);
        carDialogFragment.setArguments(args);
        // Tapping while the dialog is already added closes it instead of showing a second copy.
        if (carDialogFragment.isAdded()) {
            carDialogFragment.dismiss();
        } else {
            carDialogFragment.show(getFragmentManager(), "carDialogFragment");
        }
    }

    /**
     * Dispatches every bound click by view id.
     */
    @OnClick({R.id.ivLeft, R.id.addCar, R.id.pay, R.id.kf, R.id.dp, R.id.sc, R.id.goodsbtn, R.id.infobtn, R.id.pjbtn, R.id.paycart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.addCar:
                showCartDialog(1);
                break;
            case R.id.pay:
                showCartDialog(2);
                break;
            case R.id.kf:
                // Asks before dialing; only the positive button goes on to the permission check in
                // sq.
                CurrencyDialog.Builder builder = new CurrencyDialog.Builder(context);
                builder.setMessage("是否拨打客服电话？");
                builder.setPositiveButton("是",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                sq();
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton("否",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.onCreate().show();
                break;
            case R.id.dp:
                // The shop, the detail page and the comments are known once the goods info has come.
                if (goodsInfoBean != null) {
                    startShop(goodsInfoBean.getMerchants_id());
                }
                break;
            case R.id.sc:
                // The collect request also carries goods_id from onResume and any other keys left
                // in the map; the new state comes back in onCollect.
                map.put("uid", uid);
                map.put("token", token);
                getPresenter().collect(map);
                break;
            case R.id.goodsbtn://商品
                goodsbtnx.setVisibility(View.VISIBLE);
                infobtnx.setVisibility(View.INVISIBLE);
                pjbtnx.setVisibility(View.INVISIBLE);

                break;
            case R.id.infobtn://详情
                goodsbtnx.setVisibility(View.VISIBLE);
                infobtnx.setVisibility(View.INVISIBLE);
                pjbtnx.setVisibility(View.INVISIBLE);
                if (goodsInfoBean != null) {
                    // Opens the detail page as a separate web screen with the current uid and
                    // token, once goods info is loaded.
                    startWeb("商品详情", "http://mall.example/webh5/gooddetail.html?goods_id=" + id + "&uid=" + uid + "&token=" + token +
                            "&merchants_id=" + goodsInfoBean.getMerchants_id(), "0");
                }

                break;
            case R.id.pjbtn:
                goodsbtnx.setVisibility(View.VISIBLE);
                infobtnx.setVisibility(View.INVISIBLE);
                pjbtnx.setVisibility(View.INVISIBLE);
                if (goodsInfoBean != null) {
                    // Opens the comment list for this goods, using the loaded bean's id, name and
                    // image.
                    startAllCommentFragment(goodsInfoBean.getGoods_id(), goodsInfoBean.getGoods_name(), goodsInfoBean.getGoods_img());
                }
                break;
            case R.id.paycart://进入购物车
                // Opens the cart screen; this needs no goods info.
                startCarHomeFragment();


                break;
            default:
                break;
        }
    }

    private String number = "";

    /**
     * 申请权限
     */
    private void sq() {
        // If the permission is already granted, CallPhone runs at once. If a rationale should be
        // shown, the user is sent to the app settings page. Otherwise the system request is made.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CALL_PHONE)) {
                ToastUtils.showToast(context.getApplicationContext(), "请授权！");
                // 帮跳转到该应用的设置界面，让用户手动授权
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI for this app, which the settings intent needs to open this app's
                // details page.
                Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                // 不需要解释为何需要该权限; the answer comes to onRequestPermissionsResult
                requestPermissions(
                        new String[]{Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE); //自定义的code
            }
        } else {
            CallPhone();
        }
    }

    /**
     * 拨打电话
     */
    private void CallPhone() {
        Intent intent = new Intent();
        // ACTION_CALL dials without the user confirming in the dialer, which is why CALL_PHONE
        // must be granted first.
        intent.setAction(Intent.ACTION_CALL); //直接拨打电话
        // For example, number "12345" gives the URI "tel:12345".
        Uri data = Uri.parse("tel:" + number);//传递号码
        intent.setData(data); //设置数据
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked since sq requests a single permission; a denial or an
        // empty result does nothing.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CallPhone();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the views onto the root that the base class inflated from getRootViewId.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings once the view is gone; the fragment itself and its fields
        // remain.
        unbinder.unbind();

    }
}
