/*
 * Callbacks for the live category screen: its class data, its banners, and a live-status code.
 */
package com.live.tv.mvp.view.play;

import com.live.tv.bean.Banner;
import com.live.tv.bean.LiveHomeClass;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface ILiveClassView extends BaseView {

    void onLiveHomeClass(LiveHomeClass bean);

    void onGetBanner(List<Banner> list);

    void onISLive(String code);
}
