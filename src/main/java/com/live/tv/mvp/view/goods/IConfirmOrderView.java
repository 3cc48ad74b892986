/*
 * View contract taking a ReceiveAddressBean, a list of CouponBean.ListBean, an OkOrder, and a
 * payment result.
 */
package com.live.tv.mvp.view.goods;

import com.live.tv.bean.CouponBean;
import com.live.tv.bean.OkOrder;
import com.live.tv.bean.PayBean;
import com.live.tv.bean.PingPayBean;
import com.live.tv.bean.ReceiveAddressBean;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IConfirmOrderView extends BaseView {

    void onDefaultAddress(ReceiveAddressBean receiveAddressBean);

    void onConfirmCoupon(List<CouponBean.ListBean> list);

    void onOkOrder(OkOrder okOrder);

    /**
     * Overloaded with the PingPayBean version below; the compile-time type of the argument chooses
     * which one runs.
     */
    void onOrdersPay(PayBean msg);

    void onOrdersPay(PingPayBean msg);


}
