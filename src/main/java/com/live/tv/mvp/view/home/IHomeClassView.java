/*
 * View contract with five methods: four take lists of Banner, ShowGoodsBean.ShowGoods,
 * HomeClassBean or HomeClassItemBean, and onUpgrade takes a single UpgradeBean.
 */
package com.live.tv.mvp.view.home;

import com.live.tv.bean.Banner;
import com.live.tv.bean.HomeClassBean;
import com.live.tv.bean.HomeClassItemBean;
import com.live.tv.bean.ShowGoodsBean;
import com.live.tv.bean.UpgradeBean;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IHomeClassView extends BaseView {

    void onGetBanner(List<Banner> banners);
    /**
     * Same signature as onMaybeEnjoy in ITopView, so a class implementing both interfaces can
     * satisfy both with one method.
     */
    void onMaybeEnjoy(List<ShowGoodsBean.ShowGoods> list);
    void onHomeClassList(List<HomeClassBean> homeClassBeans);
    void onHomeClassItemList(List<HomeClassItemBean> homeClassItemBeans);

    void onUpgrade(UpgradeBean upgradeBean);

}
