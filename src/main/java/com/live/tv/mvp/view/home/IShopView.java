/*
 * View contract with five methods: a ShopInfoBean, an ArrayList of ShopClassBean and a
 * LookLiveBean each have one, and onISLive and onFollow take String messages.
 */
package com.live.tv.mvp.view.home;

import com.live.tv.bean.LookLiveBean;
import com.live.tv.bean.ShopClassBean;
import com.live.tv.bean.ShopInfoBean;
import com.live.tv.mvp.base.BaseView;

import java.util.ArrayList;

public interface IShopView extends BaseView {

    void onShopInfo(ShopInfoBean shopInfoBean);

    void onAllShopClass(ArrayList<ShopClassBean> shopClassBean);

    void onISLive(String msg);

    void onFollow(String msg);

    void onlive_info(LookLiveBean lookLiveBean);

}
