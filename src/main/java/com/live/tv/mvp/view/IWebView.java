/*
 * View contract with six methods: show, OnDrawCoupon and onAddCart take String messages, while a
 * GoodsInfoBean, a SpecificationBean and a ConfirmOrderBean each arrive through their own typed
 * method.
 */
package com.live.tv.mvp.view;

import com.live.tv.bean.ConfirmOrderBean;
import com.live.tv.bean.GoodsInfoBean;
import com.live.tv.bean.SpecificationBean;
import com.live.tv.mvp.base.BaseView;

public interface IWebView extends BaseView {

    void show(String msg);
    void onGetGoodsInfo(GoodsInfoBean goodsInfoBean);

    void OnDrawCoupon(String msg);

    void onAddCart(String msg);

    void onGoodsStock(SpecificationBean specificationBean);

    void onAddPay(ConfirmOrderBean msg);
}
