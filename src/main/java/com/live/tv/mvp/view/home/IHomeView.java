/*
 * View contract taking a Banner list, a String for onISLive, and Merchants objects through
 * onGetMerchants and onGetMoreMerchants, which share one signature.
 */
package com.live.tv.mvp.view.home;

import com.live.tv.bean.Banner;
import com.live.tv.bean.Merchants;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IHomeView extends BaseView {

    void onGetBanner(List<Banner> banners);
    void onGetMerchants(Merchants merchants);
    void onISLive(String msg);

    void onGetMoreMerchants(Merchants merchants);


}
