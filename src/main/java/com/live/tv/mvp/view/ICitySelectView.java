/*
 * View contract adding one method, onCity, which takes a list of CityBean objects.
 */
package com.live.tv.mvp.view;

import com.live.tv.bean.CityBean;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface ICitySelectView extends BaseView {

    void onCity(List<CityBean> cityBean);


}
