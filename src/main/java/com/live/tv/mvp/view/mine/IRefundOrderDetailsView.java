/*
 * View contract taking one AfterSaleDetailBean.ListBean, the nested element type rather than the
 * whole bean, and a String from onDel_refund.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.bean.AfterSaleDetailBean;
import com.live.tv.mvp.base.BaseView;

public interface IRefundOrderDetailsView extends BaseView {

    void onRefundRrderView(AfterSaleDetailBean.ListBean refundOrderDetailsBean);

    void onDel_refund(String msg);


}
