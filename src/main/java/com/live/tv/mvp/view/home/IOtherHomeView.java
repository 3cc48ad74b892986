/*
 * View contract taking a UserCenterBean, a String for onGUAN_ZHU, and BackLiveBean objects through
 * onbacklive and onMorebacklive, as ILiveOrVideoView also declares.
 */
package com.live.tv.mvp.view.home;

import com.live.tv.bean.BackLiveBean;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.mvp.base.BaseView;

public interface IOtherHomeView extends BaseView {

    void onOtherUser(UserCenterBean userCenterBean);


    void onGUAN_ZHU(String msg);

     void onbacklive(BackLiveBean backLiveBean);
     void onMorebacklive(BackLiveBean backLiveBean);

}
