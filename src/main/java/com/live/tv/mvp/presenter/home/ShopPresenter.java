/*
 * Drives a shop's page header through five independent requests: the shop info, its list of
 * classes, a follow request, a check of whether it is live, and the details of a live to open.
 * Every method takes the caller's query map, shows progress if a view is attached, runs the
 * request on the IO scheduler, and delivers the data or the error to one view callback on the main
 * thread. No state is shared between the methods, so their order is up to the caller, and their
 * results may arrive in any order.
 */
package com.live.tv.mvp.presenter.home;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.LookLiveBean;
import com.live.tv.bean.ShopClassBean;
import com.live.tv.bean.ShopInfoBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.home.IShopView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

/**
 * A shop's header: its info, its classes, follow, whether it is live and the live to open.
 */
public class ShopPresenter extends BasePresenter<IShopView> {

    /**
     * The App goes to the BasePresenter constructor; this class has no fields of its own.
     */
    public ShopPresenter(App app) {
        super(app);
    }

    /**
     * The shop info comes back as a ShopInfoBean for onShopInfo; which shop is fetched is set only
     * by the map.
     */
    public void getShopInfo(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // Requests run on Schedulers.io() and callbacks on the Android main thread, so two methods
        // called back to back run their network calls at the same time.
        getAppComponent().getAPIService()
                .getShopInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ShopInfoBean>>() {
                    @Override
                    public void onError(Throwable e) {

                        // All five requests report failure through the same onError, so the view
                        // gets no hint of which one failed.
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // The Disposable is ignored: once made, a request runs to its end even if the
                    // view goes away.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<ShopInfoBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        // Only getData() is passed on; no other part of HttpResult is read before
                        // the view gets it.
                        if (httpResult != null && isViewAttached()) {
                            getView().onShopInfo(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * The live check's String answer goes to onISLive as received; turning it into a decision is
     * left to the view.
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
     * follow adds nothing to map; its String reply goes to onFollow, and the view decides what to
     * show from it.
     */
    public void follow(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .follow_merchants(map)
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
                            getView().onFollow(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * The LookLiveBean from live_info goes to onlive_info; this presenter only fetches the live
     * and does not open it.
     */
    public void live_info(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .live_info(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<LookLiveBean>>() {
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
                    public void onNext(HttpResult<LookLiveBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            getView().onlive_info(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * The classes arrive as an ArrayList of ShopClassBean and are given to onAllShopClass as one
     * list, whether it is empty or not.
     */
    public void getAllShopClass(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getAllShopClass(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ArrayList<ShopClassBean>>>() {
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
                    public void onNext(HttpResult<ArrayList<ShopClassBean>> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            getView().onAllShopClass(httpResult.getData());
                        }
                    }
                });
    }
}
