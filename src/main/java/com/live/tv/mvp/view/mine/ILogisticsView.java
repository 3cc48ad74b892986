package com.live.tv.mvp.view.mine;

import com.live.tv.bean.LogisticsBean;
import com.live.tv.mvp.base.BaseView;

public interface ILogisticsView extends BaseView {

    /**
     * Takes LogisticsBean, unlike the PayBean and PingPayBean overloads of the same name
     * elsewhere.
     */
    void onOrdersPay(LogisticsBean msg);


}
