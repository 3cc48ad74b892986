/*
 * View contract with one method whose parameter is an ArrayList of ShopClassBean, so a plain List
 * won't do.
 */
package com.live.tv.mvp.view;

import com.live.tv.bean.ShopClassBean;
import com.live.tv.mvp.base.BaseView;

import java.util.ArrayList;

public interface ISeachShopTypeView extends BaseView {

    void onAllShopClass(ArrayList<ShopClassBean> shopClassBean);

}
