/*
 * View contract with one method, onTraces, taking a LogisticsBean.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.bean.LogisticsBean;
import com.live.tv.mvp.base.BaseView;

public interface ILogisticsView extends BaseView {

    void onTraces(LogisticsBean logisticsBean);


}
