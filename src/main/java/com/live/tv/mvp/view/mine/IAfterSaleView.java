/*
 * View contract with one method, onRefundOrder, which takes an AfterSaleDetailBean.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.bean.AfterSaleDetailBean;
import com.live.tv.mvp.base.BaseView;

public interface IAfterSaleView extends BaseView {

    void onRefundOrder(AfterSaleDetailBean afterSaleDetailBean);



}
