/*
 * Sends search requests and an anchor's live check. Each one shows progress on the attached
 * ISeachView, runs on an I/O thread, and answers on the main thread to the matching callback, with
 * failures going to onError. Goods and merchant searches are separate requests with separate
 * replies, so a view that issues both gets two independent callbacks in whatever order the server
 * answers. No state or subscription is kept here, so a newer search does not cancel an older one,
 * and an older reply can arrive after a newer one.
 */
package com.live.tv.mvp.presenter;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.ShoppingBean;
import com.live.tv.bean.TopGoodsBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.ISeachView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Search of goods and of shops/anchors, and the live check of a found anchor.
 */
public class SeachPresenter extends BasePresenter<ISeachView> {

    public SeachPresenter(App app) {
        super(app);
    }

    /**
     * The map is sent unchanged as the goods query; keyword, paging or sort values are only
     * whatever keys the caller puts in.
     */
    public void searchGoods(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .searchGoods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<TopGoodsBean>>() {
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
                    public void onNext(HttpResult<TopGoodsBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        // A null result or a detached view means the reply is dropped with no
                        // callback, not even onError.
                        if (httpResult != null && isViewAttached()) {
                            getView().onGoodsList(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Searches shops and anchors; the ShoppingBean reply goes to onShopList.
     */
    public void searchMerchants(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .searchMerchants(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ShoppingBean>>() {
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
                    public void onNext(HttpResult<ShoppingBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            getView().onShopList(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Asks whether an anchor is live. The answer comes back as a plain string to onISLive, so
     * reading its meaning is up to the view.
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
}
