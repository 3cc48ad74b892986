/*
 * Loads three things for one shop screen through the API service: the shop's replays a page at a
 * time, its current live record, and an answer to whether it is live. Each public method follows
 * the same path. It shows progress if a view is attached, runs the request on the IO scheduler,
 * then passes the result's data, or the error, to one view callback on the Android main thread.
 * The presenter keeps no state between calls, and each query map goes to the service as the caller
 * built it.
 */
package com.live.tv.mvp.presenter.home;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.BackLiveBean;
import com.live.tv.bean.RecordBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.home.ILiveOrVideoView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * A shop's replays (paged), its current live and the live check.
 */
public class LiveOrVideoPresenter extends BasePresenter<ILiveOrVideoView> {

    /**
     * The App goes straight to the BasePresenter constructor; nothing else is set up here.
     */
    public LiveOrVideoPresenter(App app) {
        super(app);
    }

    /**
     * Page 1 goes to onbacklive, any later page to onMorebacklive.
     */
    public void getbacklive(Map<String, String> map, final int page) {
        // Progress is shown before the request starts, and only while a view is attached; a view
        // attached afterwards is not told.
        if (isViewAttached()) {
            getView().showProgress();
        }

        // subscribeOn(io) runs the network call off the main thread, and observeOn(mainThread)
        // brings every callback back to it, so the view may update its widgets directly.
        getAppComponent().getAPIService()
                .playback_list(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<BackLiveBean>>() {
                    @Override
                    public void onError(Throwable e) {

                        // Any failure of the call goes to onError; if the view has gone by then,
                        // the error is dropped without being logged.
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // The Disposable is not kept, so nothing in this class cancels a request once
                    // it has started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<BackLiveBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // page only picks the callback and is never added to map, so the
                            // caller must also put the page number in map and keep the two in
                            // step. Example: page 1, or 0, goes to onbacklive, and page 2 goes to
                            // onMorebacklive. Two pages in flight may return in either order, and
                            // each still goes to the callback of the page it was made for.
                            if (page > 1) {
                                getView().onMorebacklive(httpResult.getData());
                            } else {
                                getView().onbacklive(httpResult.getData());
                            }
                        }
                    }
                });
    }

    /**
     * The current live comes back as a RecordBean and is given to onlive without any check of its
     * content.
     */
    public void getlive(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .merchants_live(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<RecordBean>>() {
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
                    public void onNext(HttpResult<RecordBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            getView().onlive(httpResult.getData());
                        }
                    }
                });
    }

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
                            // The check's answer is a String passed to onISLive as received; this
                            // class does not read it.
                            getView().onISLive(httpResult.getData());
                        }
                    }
                });
    }
}
