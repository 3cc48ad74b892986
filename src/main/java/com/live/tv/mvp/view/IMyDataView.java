/*
 * View contract whose methods take a UserCenterBean or a list of image strings, plus String
 * messages for SaveUserCenter, onBindingaccount and SaveImg.
 */
package com.live.tv.mvp.view;

import com.live.tv.bean.UserCenterBean;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IMyDataView extends BaseView {

    void onGetUser(UserCenterBean userCenterBean);


    void SaveUserCenter(String msg);

    void onBindingaccount(String msg);

    void onImg(List<String> imgs);


    void SaveImg(String msg);




}
