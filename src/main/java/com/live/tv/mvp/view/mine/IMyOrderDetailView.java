package com.live.tv.mvp.view.mine;

import com.live.tv.bean.OrderBeanNew;

/**
 * The detail of one order: the order itself, and the operations of the order list.
 */
public interface IMyOrderDetailView extends IAllOrderView {

    void onOneOrderDetail(OrderBeanNew orderBeanNew);

}
