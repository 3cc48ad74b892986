package com.live.tv.mvp.base;

/**
 * What every presenter may call on its view, whatever the screen.
 */
public interface BaseView {

    void showProgress();

    void onCompleted();

    void onError(Throwable e);
}
