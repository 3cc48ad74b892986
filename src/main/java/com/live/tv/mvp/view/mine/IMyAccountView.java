/*
 * View contract taking a MyAccountBean, a RechargeBean, and a payment result as either a PayBean
 * or a PingPayBean.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.bean.MyAccountBean;
import com.live.tv.bean.PayBean;
import com.live.tv.bean.PingPayBean;
import com.live.tv.bean.RechargeBean;
import com.live.tv.mvp.base.BaseView;

public interface IMyAccountView extends BaseView {

    void onGetAccount(MyAccountBean myAccountBean);


    void onRecharge(RechargeBean rechargeBean);

    /**
     * Overloaded; the argument's static type picks this or the PingPayBean version at compile
     * time.
     */
    void onOrdersPay(PayBean msg);

    void onOrdersPay(PingPayBean msg);


}
