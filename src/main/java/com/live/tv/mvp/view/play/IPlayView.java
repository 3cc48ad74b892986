package com.live.tv.mvp.view.play;

import com.live.tv.bean.GETMONEYBean;
import com.live.tv.bean.GiftBeans;
import com.live.tv.bean.HeadImageBean;
import com.live.tv.bean.IntoBean;
import com.live.tv.bean.LiveGoodsBean;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.bean.ZBinfo;
import com.live.tv.mvp.base.BaseView;

import java.util.ArrayList;

/**
 * Live room callbacks. The viewer list comes as a first page and as later pages through two
 * methods that share HeadImageBean.
 */
public interface IPlayView extends BaseView {

    void onEnterLive(IntoBean intoBean);

    void onEndLive(String code);

    void onGetHeadImgList(HeadImageBean list);

    void onGetMoreHeadImgList(HeadImageBean list);

    void onGUAN_ZHU(String code);

    void onOtherUser(UserCenterBean userCenterBean);

    void onGetGiftList(ArrayList<GiftBeans> giftBeans);

    void onSongLi(String code);

    void onGetgetmoney(String code);

    void onGetmoney(GETMONEYBean bean);

    void onLiveGoods(ArrayList<LiveGoodsBean> bean);

    void onZBinfo(ZBinfo bean);

    void onpraise(String code);
}
