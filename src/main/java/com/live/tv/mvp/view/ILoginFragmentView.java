package com.live.tv.mvp.view;

import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseView;

/**
 * Login screen callbacks. Adding a method here forces a change in every implementing class.
 */
public interface ILoginFragmentView extends BaseView {

    void onSendSMS(String msg);

    void ongetlogin(UserBean userBean);

    /**
     * The parameter is a UserBean, even though it is named msg.
     */
    void onIsExistMember( UserBean msg);

    void editPhone(String phone);



}
