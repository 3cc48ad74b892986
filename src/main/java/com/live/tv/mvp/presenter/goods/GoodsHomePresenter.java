/*
 * Loads the three parts of the mall tab, each with its own request and its own IGoodsHomeView
 * callback. Every method shows progress when a view is attached, passes the caller's map to the
 * API service, runs the call on the IO scheduler and returns the reply on the main thread. The
 * three requests share no state and do not wait on one another, so a screen can start them
 * together and draw each part as its reply lands.
 */
package com.live.tv.mvp.presenter.goods;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.Banner;
import com.live.tv.bean.ShowClassBean;
import com.live.tv.bean.ShowGoodsBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.goods.IGoodsHomeView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * The mall tab: its banner, the classes it shows and the goods shown under each class.
 */
public class GoodsHomePresenter extends BasePresenter<IGoodsHomeView> {

    /**
     * Gives the App to BasePresenter; the requests below use the API service from
     * getAppComponent().
     */
    public GoodsHomePresenter(App app) {
        super(app);
    }

    /**
     * Each call opens a new request. Calling again before the first reply comes back gives two
     * replies, each passed to the view as it arrives.
     */
    public void getBanner(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // This is the same getBanner endpoint that HomeClassPresenter calls; the presenter adds
        // nothing to the map.
        getAppComponent().getAPIService()
                .getBanner(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<Banner>>>() {
                    @Override
                    public void onError(Throwable e) {

                        // Any failure, whether network or server, reaches the view as the raw
                        // throwable.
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
                        // A null wrapper is dropped without a callback. A detached view likewise
                        // gets nothing, though the reply has already been logged.
                        if (httpResult != null && isViewAttached()) {
                            getView().onGetBanner(httpResult.getData());
                        }
                    }
                });
    }

    public void showClass(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // The class list is requested on its own, apart from showGoods.
        getAppComponent().getAPIService()
                .showClass(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<ShowClassBean>>>() {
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
                    public void onNext(HttpResult<List<ShowClassBean>> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // The class list and the goods come back in separate replies in no
                            // fixed order, so onGetShowClass may run after onGetShowGoods.
                            getView().onGetShowClass(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Each ShowGoodsBean is one class with its goods, one row of GoodsHomeAdapter.
     */
    public void showGoods(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // Same scheduling as the other two requests: network work on the IO scheduler, callbacks
        // on the main thread.
        getAppComponent().getAPIService()
                .showGoods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<ShowGoodsBean>>>() {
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
                    public void onNext(HttpResult<List<ShowGoodsBean>> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // This reply is grouped by class, a list of ShowGoodsBean.
                            // HomeClassPresenter.getmaybeEnjoy, by contrast, gets a flat list of
                            // ShowGoodsBean.ShowGoods.
                            getView().onGetShowGoods(httpResult.getData());
                        }
                    }
                });
    }
}
