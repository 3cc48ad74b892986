/*
 * Serves a web goods page through five calls that follow one pattern. Each shows progress on the
 * attached IWebView, runs the request on an I/O thread, and hands the reply's data to one view
 * callback on the main thread, sending any error to onError. The calls share nothing in this
 * class, so a stock check and an add-to-cart can run at the same time, and their replies come back
 * in the order the server answers. Adding to the cart and buying now are separate requests, and
 * neither calls the other.
 */
package com.live.tv.mvp.presenter;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.ConfirmOrderBean;
import com.live.tv.bean.GoodsInfoBean;
import com.live.tv.bean.SpecificationBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.IWebView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * What a goods page in the web view asks of the app: the goods, the stock of a specification,
 * cart, buy now and drawing a coupon.
 */
public class WebPresenter extends BasePresenter<IWebView> {

    public WebPresenter(App app) {
        super(app);
    }

    /**
     * Loads the goods for the page; the GoodsInfoBean reply goes to onGetGoodsInfo.
     */
    public void getGoodsInfo(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getGoodsInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<GoodsInfoBean>>() {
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
                    public void onNext(HttpResult<GoodsInfoBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            getView().onGetGoodsInfo(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Looks up stock for the specification the map names. The caller sends one request per choice,
     * and since nothing is cancelled, a slow earlier reply can arrive after a later one and
     * overwrite what the view shows.
     */
    public void getGoodsStock(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getGoodsStock(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SpecificationBean>>() {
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
                    public void onNext(HttpResult<SpecificationBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            getView().onGoodsStock(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Adds to the cart on the server; the string reply goes to onAddCart, and no local cart state
     * is changed here.
     */
    public void insertShopCar(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .insertShopCar(map)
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
                            getView().onAddCart(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Buy now: the server confirms the goods as an order and the ConfirmOrderBean goes to
     * onAddPay. That is the same callback name and bean type the cart's settle path in
     * ShopCartPresenter uses.
     */
    public void confirmGoodsInfo(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .confirmGoodsInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ConfirmOrderBean>>() {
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
                    public void onNext(HttpResult<ConfirmOrderBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            getView().onAddPay(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Draws a coupon; the server's string reply goes to OnDrawCoupon.
     */
    public void draw_coupon(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .draw_coupon(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onError(Throwable e) {

                        // Errors from all five calls reach the same onError, so the view cannot
                        // tell from the callback alone which request failed.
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
                            getView().OnDrawCoupon(httpResult.getData());
                        }
                    }
                });
    }
}
