/*
 * View contract with four methods: onSendSMS and editPhone take a String message, while ongetlogin
 * and onIsExistMember each take a UserBean.
 */
package com.live.tv.mvp.view;

import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseView;

public interface ILoginFragmentView extends BaseView {

    void onSendSMS(String msg);

    void ongetlogin(UserBean userBean);

    void onIsExistMember( UserBean userBean);

    void editPhone(String msg);



}
