/*
 * View contract with six methods: GoodsInfoBean, ShopInfoBean, SpecificationBean and
 * ConfirmOrderBean each have a typed method, while onCollect and onAddCart take String messages.
 */
package com.live.tv.mvp.view.goods;

import com.live.tv.bean.ConfirmOrderBean;
import com.live.tv.bean.GoodsInfoBean;
import com.live.tv.bean.ShopInfoBean;
import com.live.tv.bean.SpecificationBean;
import com.live.tv.mvp.base.BaseView;

public interface IGoodsView extends BaseView {

    void onGetGoodsInfo(GoodsInfoBean goodsInfoBean);
    void onShopInfo(ShopInfoBean shopInfoBean);

    void onCollect(String msg);

    void onGoodsStock(SpecificationBean specificationBean);

    void onAddPay(ConfirmOrderBean msg);

    void onAddCart(String msg);

}
