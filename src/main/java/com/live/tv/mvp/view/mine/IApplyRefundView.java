/*
 * View contract taking refund reasons, one OrderBeanNew, an image list through onImg or a
 * Throwable through onimgError, and a String from onApplyRefund.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.bean.OrderBeanNew;
import com.live.tv.bean.OrderRefundReasonBean;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IApplyRefundView extends BaseView {

    void onOrderRefundReason(List<OrderRefundReasonBean> list);

    void onOneOrderDetail(OrderBeanNew orderBeanNew);


    void onimgError(Throwable e);

    void onImg(List<String> imgs);

    void onApplyRefund(String msg);


}
