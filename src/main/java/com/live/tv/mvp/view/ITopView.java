/*
 * View contract taking lists of nested types: Merchants.ListBean items for onShopList and
 * ShowGoodsBean.ShowGoods items for onMaybeEnjoy.
 */
package com.live.tv.mvp.view;

import com.live.tv.bean.Merchants;
import com.live.tv.bean.ShowGoodsBean;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface ITopView extends BaseView {

    void onShopList(List<Merchants.ListBean> list);

    void onMaybeEnjoy(List<ShowGoodsBean.ShowGoods> list);



}
