/*
 * Takes a VideoBean through onGetVideo or onGetMoreVideo, and a String message through onPlay.
 */
package com.live.tv.mvp.view.home;

import com.live.tv.bean.VideoBean;
import com.live.tv.mvp.base.BaseView;

public interface IShopVideoView extends BaseView {

    void onGetVideo(VideoBean videoBean);

    void onGetMoreVideo(VideoBean videoBean);

    void onPlay(String msg);
}
