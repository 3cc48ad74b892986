/*
 * View contract taking an OrderBean, a payment result, and String messages for the cancel, hurry
 * and receive steps.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.bean.OrderBean;
import com.live.tv.bean.PayBean;
import com.live.tv.bean.PingPayBean;
import com.live.tv.mvp.base.BaseView;

public interface IAllOrderView extends BaseView {

    void onGetOrderList(OrderBean orderBean);


    /**
     * Overloaded by bean type, so an untyped null argument would be ambiguous and fail to compile.
     */
    void onOrdersPay(PayBean msg);

    void onOrdersPay(PingPayBean msg);

    void onCancelOrder(String msg);

    void onHurryOrder(String msg);

    void receiveOrders(String msg);



}
