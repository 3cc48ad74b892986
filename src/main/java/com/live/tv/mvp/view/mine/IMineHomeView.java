/*
 * Callback through which the profile screen receives the user center data.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.bean.UserCenterBean;
import com.live.tv.mvp.base.BaseView;

public interface IMineHomeView extends BaseView {

    void onGetUser(UserCenterBean userCenterBean);
}
