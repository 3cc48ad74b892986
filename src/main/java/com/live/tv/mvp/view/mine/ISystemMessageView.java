/*
 * View contract with two methods, one taking a SystemMessageBean and one taking an
 * OrderMessageBean.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.bean.OrderMessageBean;
import com.live.tv.bean.SystemMessageBean;
import com.live.tv.mvp.base.BaseView;

public interface ISystemMessageView extends BaseView {

    void onMyMessage(SystemMessageBean systemMessageBean);

    void onOrderMessage( OrderMessageBean orderMessageBean);


}
