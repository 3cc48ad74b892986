/*
 * Same two GoodsBean methods as IShopTypeGoodsView, so one class can implement both with a single
 * pair.
 */
package com.live.tv.mvp.view.home;

import com.live.tv.bean.GoodsBean;
import com.live.tv.mvp.base.BaseView;

public interface IShopGoodsView extends BaseView {

    void onGetGoods(GoodsBean goodsBean);
    void onGetMoreGoods(GoodsBean goodsBean);

}
