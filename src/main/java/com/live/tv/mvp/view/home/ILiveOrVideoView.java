/*
 * View contract taking a String for onISLive, a RecordBean for onlive, and BackLiveBean objects
 * through onbacklive and onMorebacklive.
 */
package com.live.tv.mvp.view.home;

import com.live.tv.bean.BackLiveBean;
import com.live.tv.bean.RecordBean;
import com.live.tv.mvp.base.BaseView;

public interface ILiveOrVideoView extends BaseView {

    void onISLive(String msg);

     void onlive(RecordBean recordBean);

     void onbacklive(BackLiveBean backLiveBean);
     void onMorebacklive(BackLiveBean backLiveBean);


}
