/*
 * View contract with three methods, each taking a List of one bean type: Banner, ShowClassBean or
 * ShowGoodsBean.
 */
package com.live.tv.mvp.view.goods;

import com.live.tv.bean.Banner;
import com.live.tv.bean.ShowClassBean;
import com.live.tv.bean.ShowGoodsBean;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IGoodsHomeView extends BaseView {

    void onGetBanner(List<Banner> banners);
    void onGetShowClass(List<ShowClassBean> showClassBeans);
    void onGetShowGoods(List<ShowGoodsBean> showGoodsBeans);


}
