/*
 * Sends the checkout requests of the confirm-order screen and hands each reply to
 * IConfirmOrderView. Every public method follows one pattern: show progress if a view is attached,
 * send the caller's map to the API service, run the call on the RxJava IO scheduler, and deliver
 * the reply on the Android main thread to one view callback. The methods share no state of their
 * own and need no set order. Several may be in flight at once, so their replies can come back in
 * any order. The two payment methods differ only in endpoint and reply type.
 */
package com.live.tv.mvp.presenter.goods;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.CouponBean;
import com.live.tv.bean.OkOrder;
import com.live.tv.bean.PayBean;
import com.live.tv.bean.PingPayBean;
import com.live.tv.bean.ReceiveAddressBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.goods.IConfirmOrderView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Checkout: coupons, the default address, the order and its Ping++ charge.
 */
public class ConfirmOrderPresenter extends BasePresenter<IConfirmOrderView> {

    /**
     * Hands the App to BasePresenter; every request below reaches the API through
     * getAppComponent() and the screen through getView().
     */
    public ConfirmOrderPresenter(App app) {
        super(app);
    }

    public void confirmCoupon(Map<String, String> map) {
        // Progress is shown only while a view is attached. A call made with no view still sends
        // the request, and its reply reaches a view only if one is attached when it arrives.
        if (isViewAttached()) {
            getView().showProgress();
        }

        // The map goes to the endpoint as given; this presenter neither reads nor checks its keys.
        // subscribeOn moves the network call off the main thread, and observeOn brings every
        // callback back to it, since Android widgets may only be touched there.
        getAppComponent().getAPIService()
                .confirm_coupon(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<CouponBean.ListBean>>>() {
                    @Override
                    public void onError(Throwable e) {

                        // Under RxJava's rules onError ends the stream, so onNext is not called
                        // after it. The throwable goes to the view whole, with no split between
                        // network and server failures.
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // The Disposable is not kept, so the request cannot be cancelled from here.
                    // The isViewAttached checks in the callbacks are what keep a late reply away
                    // from a view that has gone.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<CouponBean.ListBean>> httpResult) {
                        // The whole wrapper is logged before the guard, so a reply that arrives
                        // with no view is still logged.
                        LogUtils.d("Response:" + httpResult);
                        // A null wrapper is skipped with no callback. Otherwise getData() is
                        // passed on as it is, so the view must cope with an empty or null coupon
                        // list.
                        if (httpResult != null && isViewAttached()) {
                            getView().onConfirmCoupon(httpResult.getData());
                        }
                    }
                });
    }

    public void getDefaultAddress(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // Same steps as confirmCoupon, but the reply is a single ReceiveAddressBean, not a list.
        getAppComponent().getAPIService()
                .getDefaultAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ReceiveAddressBean>>() {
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
                    public void onNext(HttpResult<ReceiveAddressBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // The address is handed on unchecked, so a user with no default
                            // address reaches the view as whatever getData() holds, possibly null.
                            getView().onDefaultAddress(httpResult.getData());
                        }
                    }
                });
    }

    public void insertMallOrder(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // The order is created here; nothing in this method starts payment, which needs a separate
        // call to OrderPay or OrderPayWX.
        getAppComponent().getAPIService()
                .insertMallOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<OkOrder>>() {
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
                    public void onNext(HttpResult<OkOrder> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // The created order arrives as one OkOrder in onOkOrder; the presenter
                            // keeps no copy, so a later pay call needs its values passed back in
                            // through the map.
                            getView().onOkOrder(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Charge for an order (ping1); OrderPayWX is the same request with the WeChat charge.
     */
    public void OrderPay(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // orderPay replies with a PayBean, unlike orderPayWX, whose reply is a PingPayBean.
        getAppComponent().getAPIService()
                .orderPay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<PayBean>>() {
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
                    public void onNext(HttpResult<PayBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // The same onOrdersPay callback serves both pay methods, so the view
                            // sees no difference in which request answered except the type of the
                            // argument.
                            getView().onOrdersPay(httpResult.getData());
                        }
                    }
                });
    }

    public void OrderPayWX(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // The request is sent to orderPayWX; every other step matches OrderPay.
        getAppComponent().getAPIService()
                .orderPayWX(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<PingPayBean>>() {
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
                    public void onNext(HttpResult<PingPayBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // Here onOrdersPay receives a PingPayBean, and in OrderPay a PayBean.
                            // For both calls to compile, IConfirmOrderView's onOrdersPay must
                            // accept either type, through overloads or a shared supertype.
                            getView().onOrdersPay(httpResult.getData());
                        }
                    }
                });
    }
}
