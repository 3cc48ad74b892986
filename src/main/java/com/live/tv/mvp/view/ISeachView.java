/*
 * View contract taking a ShoppingBean for onShopList, a TopGoodsBean for onGoodsList, and a String
 * for onISLive.
 */
package com.live.tv.mvp.view;

import com.live.tv.bean.ShoppingBean;
import com.live.tv.bean.TopGoodsBean;
import com.live.tv.mvp.base.BaseView;

public interface ISeachView extends BaseView {

    void onShopList(ShoppingBean shoppingBean);

    void onISLive(String msg);

    void onGoodsList(TopGoodsBean msg);

}
