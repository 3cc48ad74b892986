/*
 * Loads the lives of a live class with their banner, and asks whether an anchor is still live, all
 * through the app's API service. The three request methods share one path: show progress while a
 * view is attached, send the caller's map on an IO thread, then on the main thread log the reply
 * and pass its data to the view, or the Throwable to onError. No state is kept between calls, so
 * they can be made in any order or together, and each reply goes to the callback of the method
 * that sent it.
 */
package com.live.tv.mvp.presenter.play;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.Banner;
import com.live.tv.bean.LiveHomeClass;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.play.ILiveClassView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Lives of one live class, its banner and the check whether a picked anchor is still live.
 */
public class LiveClassPresenter extends BasePresenter<ILiveClassView> {

    public LiveClassPresenter(App app) {
        super(app);
    }

    /**
     * Asks the server about the live the map names. The answer comes back as a plain String in
     * onISLive; this presenter does not read it, so its meaning is left to the view.
     */
    public void getIS_no_live(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getIS_no_live(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onError(Throwable e) {

                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // LivePresenter has a getIS_no_live with the same endpoint and
                            // callback, so a change to the server's answer reaches both screens.
                            getView().onISLive(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Overloads Object.getClass(). A call with no argument still reaches the final Object method,
     * not this one.
     */
    public void getClass(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // The request goes to class_live, not to an endpoint named after getClass; the reply is
        // parsed as LiveHomeClass and goes to onLiveHomeClass.
        getAppComponent().getAPIService()
                .class_live(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<LiveHomeClass>>() {
                    @Override
                    public void onError(Throwable e) {

                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<LiveHomeClass> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            getView().onLiveHomeClass(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Returns the banner as a List<Banner> to onGetBanner; LivePresenter has a getBanner with the
     * same endpoint and flow for its own view.
     */
    public void getBanner(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getBanner(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<Banner>>>() {
                    @Override
                    public void onError(Throwable e) {

                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<Banner>> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // The list is passed as the server returned it; an empty list reaches
                            // the view as well, since nothing here checks its size.
                            getView().onGetBanner(httpResult.getData());
                        }
                    }
                });
    }
}
