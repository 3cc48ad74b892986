package com.live.tv.mvp.base;

import com.live.tv.App;
import com.live.tv.di.AppComponent;

/**
 * Holds the view between attachView and detachView. Replies that arrive after detachView find
 * isViewAttached() false and are dropped by the subclasses.
 */
public class BasePresenter<V extends BaseView> {

    private final App mApp;
    private V mView;

    public BasePresenter(App app) {
        mApp = app;
    }

    public AppComponent getAppComponent() {
        return mApp.getAppComponent();
    }

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    public V getView() {
        return mView;
    }
}
