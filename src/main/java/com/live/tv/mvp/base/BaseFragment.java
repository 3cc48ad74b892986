package com.live.tv.mvp.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.live.tv.App;
import com.live.tv.bean.ConfirmOrderBean;
import com.live.tv.bean.FirstEvent;
import com.live.tv.bean.LookLiveBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.activity.play.LivePlayerActivity;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen with a presenter: it is created and attached in onCreate, before the view exists, and
 * detached in onDestroy. The start* helpers open ContentActivity on the case of each screen.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends SimpleFragment {

    private P mPresenter;

    public abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    public P getPresenter() {
        return mPresenter;
    }

    public App getApp() {
        return (App) getActivity().getApplication();
    }

    public View getRootView() {
        return getView();
    }

    /**
     * Subclasses register themselves with EventBus, which refuses a subscriber without any
     * @Subscribe method; this one lets those that handle no event register too.
     */
    @Subscribe
    public void onEvent(FirstEvent event) {
    }

    public <T> void toSetList(List<T> list, List<T> newList, boolean isMore) {
        if (!isMore) {
            list.clear();
        }
        list.addAll(newList);
    }

    /**
     * A new map with the logged-in user's uid and token (empty when nobody is logged in).
     */
    protected Map<String, String> userMap() {
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        Map<String, String> map = new HashMap<>();
        if (userBean != null) {
            map.put("uid", userBean.getMember_id());
            map.put("token", userBean.getApp_token());
        }
        return map;
    }

    /**
     * Remembers the logged-in user across restarts; null forgets it.
     */
    public void saveUser(UserBean userBean) {
        SPUtils.saveObJ1(context, "userbean", userBean);
        SpSingleInstance.getSpSingleInstance().setUserBean(userBean);
    }

    /**
     * The server refused the session: forget the user and ask for a new login.
     */
    public void tokenExit() {
        saveUser(null);
        startLogin();
    }

    /**
     * The live room needs a logged-in user, so without one this opens login instead.
     */
    public void LookLive(LookLiveBean lookLiveBean) {
        if (SpSingleInstance.getSpSingleInstance().getUserBean() == null) {
            startLogin();
            return;
        }
        startActivity(new Intent(context, LivePlayerActivity.class).putExtra("lookliveBean", lookLiveBean));
    }

    public void BlackCity(String city) {
        setResultOk("city", city);
    }

    /**
     * Only LoginFragment's agreement link uses this form: the page is the third argument; the
     * second (empty there) is not read.
     */
    public void startWeb(String title, String unused, String url, String type) {
        startWeb(title, url, type);
    }

    public void startLogin() {
        startActivity(contentIntent(4));
    }

    /**
     * type "1" opens login in phone-binding mode.
     */
    public void startLogin(String type) {
        startActivity(contentIntent(4).putExtra("type", type));
    }

    public void startShop(String shopId) {
        // ShopFragment reads the shop id from "goods_id".
        startActivity(contentIntent(6).putExtra("goods_id", shopId));
    }

    public void startGoodsInfo(String goodsId) {
        startActivity(contentIntent(7).putExtra("goods_id", goodsId));
    }

    public void startGoodsClass(String classUuid, String name, String img) {
        startActivity(contentIntent(9).putExtra("class_uuid", classUuid).putExtra("USERNAME", name).putExtra("img", img));
    }

    public void startGoodsSearch(String shopId) {
        startActivity(contentIntent(17).putExtra("shop_id", shopId));
    }

    /**
     * The choice comes back in onActivityResult, request code 21, extra "sex".
     */
    public void startSex() {
        startActivityForResult(contentIntent(21), 21);
    }

    /**
     * The new name comes back in onActivityResult, request code 22, extra "USERNAME".
     */
    public void startNick(String name) {
        startActivityForResult(contentIntent(22).putExtra("USERNAME", name), 22);
    }

    /**
     * The new signature comes back in onActivityResult, request code 23, extra "autograph".
     */
    public void startSig(String signature) {
        startActivityForResult(contentIntent(23).putExtra("autograph", signature), 23);
    }

    public void startMyDataTwoFragment(String name, String phone, String shopName, String address, String businessNumber,
                                       String province, String city, String country) {
        startActivity(contentIntent(34).putExtra("NAME", name).putExtra("PHONE", phone).putExtra("SHOPNAME", shopName)
                .putExtra("ADDRESS", address).putExtra("business_number", businessNumber).putExtra("PROVINCE", province)
                .putExtra("city", city).putExtra("COUTRY", country));
    }

    public void startMJ(String applyState) {
        startActivity(contentIntent(36).putExtra("Apply_state", applyState));
    }

    /**
     * The city comes back in onActivityResult, request code 48, extra "city".
     */
    public void startSearchCityFragment() {
        startActivityForResult(contentIntent(48), 48);
    }

    public void startNews() {
        startActivity(contentIntent(50));
    }

    public void startOtherHomeFragment(String memberId) {
        startActivity(contentIntent(257).putExtra("member_id", memberId));
    }

    public void startMyScoresFragment() {
        startActivity(contentIntent(81));
    }

    public void startPersonalnfoFragment() {
        startActivity(contentIntent(82));
    }

    public void startMyAccountFragment() {
        startActivity(contentIntent(83));
    }

    public void startRechargeRecordFragment() {
        startActivity(contentIntent(84));
    }

    /**
     * The address book in managing mode.
     */
    public void startRewareAddressFragment() {
        startActivity(contentIntent(85));
    }

    /**
     * The address book with an int type (1 picks an address); the pick comes back in
     * onActivityResult, request code 2, extra "address_bean".
     */
    public void startReceiveAddress(int type) {
        startActivityForResult(contentIntent(85).putExtra("type", type), 2);
    }

    public void startCouponFragment() {
        startActivity(contentIntent(86));
    }

    public void startSettingFragment() {
        startActivity(contentIntent(87));
    }

    public void startHelpFragment() {
        startActivity(contentIntent(88));
    }

    public void startFocusFragment() {
        startActivity(contentIntent(89));
    }

    public void startMyCollectionFragment() {
        startActivity(contentIntent(96));
    }

    public void startMyOrderFragment(String state) {
        startActivity(contentIntent(97).putExtra("state", state));
    }

    public void startAfterSaleFragment() {
        startActivity(contentIntent(98));
    }

    /**
     * carIds: the cart rows being bought, comma-joined; "" when buying from the goods page.
     */
    public void startOrderPayFragment(ConfirmOrderBean bean, String carIds) {
        startActivity(contentIntent(101).putExtra("ConfirmOrderBean", bean).putExtra("car_ids", carIds));
    }

    /**
     * state "1" paid, "2" not paid.
     */
    public void startPayResultFragment(String state, String orderId) {
        startActivity(contentIntent(102).putExtra("state", state).putExtra("order_id", orderId));
    }

    public void startCarHomeFragment() {
        startActivity(contentIntent(103));
    }

    public void startAllCommentFragment(String goodsId, String goodsName, String goodsImg) {
        startActivity(contentIntent(105).putExtra("goods_id", goodsId).putExtra("goods_name", goodsName).putExtra("goodsImg", goodsImg));
    }
}
