package com.live.tv.util;

import com.live.tv.bean.UserBean;

/**
 * The logged-in user for the whole process; null when logged out. App puts back the user saved
 * by SPUtils at start.
 */
public class SpSingleInstance {

    private static final SpSingleInstance INSTANCE = new SpSingleInstance();

    private UserBean userBean;

    public static SpSingleInstance getSpSingleInstance() {
        return INSTANCE;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }
}
