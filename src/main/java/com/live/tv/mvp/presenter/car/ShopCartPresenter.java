/*
 * Handles the cart's server calls, one request per method. Each shows progress on the attached
 * IShopCartView, runs the request on an I/O thread, and delivers the reply's data on the main
 * thread to a view callback, sending errors to onError. The plus and minus requests are the only
 * ones that carry extra values through to the reply: they close over their position arguments so
 * the view can match each reply to the row it came from. No state lives here, so each quantity
 * change is an independent request, and rapid taps can produce replies in any order.
 */
package com.live.tv.mvp.presenter.car;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.ConfirmOrderBean;
import com.live.tv.bean.ShopCartBean;
import com.live.tv.bean.ShowGoodsBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.car.IShopCartView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * The cart: list, plus, minus, delete, settle, and goods the user may like.
 */
public class ShopCartPresenter extends BasePresenter<IShopCartView> {

    public ShopCartPresenter(App app) {
        super(app);
    }

    /**
     * Loads the whole cart; the ShopCartBean reply goes to onGetShopCart.
     */
    public void getShopCart(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getShopCart(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ShopCartBean>>() {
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
                    public void onNext(HttpResult<ShopCartBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            getView().onGetShopCart(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * numtype, oneposition and position are handed back unchanged with the reply, so the view knows
     * which item of which shop changed and in which direction.
     */
    public void plusShopCar(final int numtype, final int oneposition, final int position, Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // The three ints are final so the anonymous Observer can capture them. Each request keeps
        // its own copies, so overlapping taps never mix their positions.
        getAppComponent().getAPIService()
                .plusShopCar(map)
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
                            // The three values arrive exactly as they were when the request was
                            // sent; they are not recomputed at reply time.
                            getView().onRefreshShopCar(numtype, oneposition, position, httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Mirror of plusShopCar on the minus endpoint, with the same final parameters and the same
     * onRefreshShopCar callback; the callback carries no other sign of which endpoint answered.
     */
    public void minusShopCar(final int numtype, final int oneposition, final int position, Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .minusShopCar(map)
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
                            getView().onRefreshShopCar(numtype, oneposition, position, httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Deletes the items the map names; the string reply goes to delShopCar, and the cart is not
     * reloaded here, so any refresh is up to the view.
     */
    public void delShopCar(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .delShopCar(map)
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
                            getView().delShopCar(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Settles the cart: the server builds a ConfirmOrderBean from the map, and it goes to
     * onAddPay.
     */
    public void confirmOrderInfo(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .confirmOrderInfo(map)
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
     * Same suggestion endpoint and reply type as TopPresenter's getmaybeEnjoy, delivered here to
     * this view's onMaybeEnjoy.
     */
    public void getmaybeEnjoy(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getmaybeEnjoy(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<ShowGoodsBean.ShowGoods>>>() {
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
                    public void onNext(HttpResult<List<ShowGoodsBean.ShowGoods>> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        // A null result drops the reply silently: neither onMaybeEnjoy nor onError
                        // is called.
                        if (httpResult != null && isViewAttached()) {
                            getView().onMaybeEnjoy(httpResult.getData());
                        }
                    }
                });
    }
}
