package com.live.tv.mvp.view.play;

import com.live.tv.bean.Banner;
import com.live.tv.bean.LiveClassBean;
import com.live.tv.bean.LiveListBean;
import com.live.tv.bean.LiveResultBean;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

/**
 * onGetliveList takes LiveListBean and onGetLiveList takes LiveResultBean; the names differ only
 * in the case of one letter.
 */
public interface ILiveView extends BaseView {

    void onGetBanner(List<Banner> list);

    void onGetClass(List<LiveClassBean> list);

    void onGetliveList(LiveListBean liveListBean);

    void onGetLiveList(LiveResultBean liveResultBean);

    void onISLive(String code);
}
