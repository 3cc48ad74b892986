/*
 * Callbacks for the end-of-live screen; StopLivePresenter delivers to onLiveEnd and onguanzhu.
 */
package com.live.tv.mvp.view.play;

import com.live.tv.bean.EndLiveBean;
import com.live.tv.bean.PlayerLiveOverBean;
import com.live.tv.mvp.base.BaseView;

public interface IStopLiveView extends BaseView {

    void onStopLive(PlayerLiveOverBean playerLiveOverBean);

    void onLiveEnd(EndLiveBean data);

    void onguanzhu(String data);
}
