/*
 * Serves the live list and the live home through the app's API service: the list of lives, the
 * check whether a live is still on, the banner and the list of live classes. Each method shows
 * progress while a view is attached, runs its request on an IO thread, and on the main thread logs
 * the reply and gives its data to one ILiveView callback, or the Throwable to onError. The methods
 * share no fields and do not wait for each other, so a view that asks for banner and classes
 * together gets the two replies in whatever order they arrive.
 */
package com.live.tv.mvp.presenter.play;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.Banner;
import com.live.tv.bean.LiveClassBean;
import com.live.tv.bean.LiveListBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.play.ILiveView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * The list of anchors' lives and the check whether a picked live is still on; for the live home
 * also its banner and the live classes.
 */
public class LivePresenter extends BasePresenter<ILiveView> {

    public LivePresenter(App app) {
        super(app);
    }

    /**
     * Fetches the lives for the parameters in the map. Unlike PlayPresenter.getHeadImg there is no
     * page argument, so every reply goes to the same onGetliveList and any joining of replies is
     * up to the view.
     */
    public void getliveList(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getliveList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<LiveListBean>>() {
                    @Override
                    public void onError(Throwable e) {

                        if (isViewAttached()) {
                            // Errors from every request in this class reach the same onError, so
                            // the view cannot tell from the call which request failed.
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
                    public void onNext(HttpResult<LiveListBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // Data is passed only while the view is still attached; a reply that
                            // comes after the view has gone is dropped, though the log line above
                            // has already recorded it.
                            getView().onGetliveList(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Same endpoint and callback as LiveClassPresenter.getIS_no_live; the String data goes to
     * onISLive unread.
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
                            getView().onISLive(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Same endpoint and flow as LiveClassPresenter.getBanner; the list arrives whole in
     * onGetBanner.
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
                            getView().onGetBanner(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Calls the API service's LiveClass, not the class_live used by LiveClassPresenter.getClass:
     * this one returns a List<LiveClassBean>, while that one returns a single LiveHomeClass.
     */
    public void getLiveClass(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .LiveClass(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<LiveClassBean>>>() {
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
                    public void onNext(HttpResult<List<LiveClassBean>> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // The class list reaches the view through onGetClass, a different
                            // callback from onGetliveList, so the view can fill the two lists
                            // separately.
                            getView().onGetClass(httpResult.getData());
                        }
                    }
                });
    }
}
