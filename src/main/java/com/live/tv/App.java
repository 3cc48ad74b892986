package com.live.tv;

import android.app.Application;

import com.live.tv.bean.UserBean;
import com.live.tv.di.AppComponent;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;
import com.umeng.socialize.UMShareAPI;

/**
 * Owns the HTTP component every presenter reaches through BasePresenter. The server address is
 * the system property live.tv.base_url, so tests and the start point the app at the stand-in
 * server.
 */
public class App extends Application {

    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        mAppComponent = new AppComponent(System.getProperty("live.tv.base_url", "http://shop.example/"));
        // UMeng share and sign-in take the app's context here (its ContextUtil gives the package).
        UMShareAPI.get(this);
        // The login saved by the last run; null when nobody is logged in.
        SpSingleInstance.getSpSingleInstance().setUserBean(SPUtils.getObJ1(this, "userbean", UserBean.class));
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
