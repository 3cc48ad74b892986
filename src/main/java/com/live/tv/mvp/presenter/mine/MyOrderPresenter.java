/*
 * Backs the order screens with one request per action. Every action shows progress, sends the
 * caller's map through the API service on the io scheduler and answers on the main thread. A
 * failure goes to onError and data goes to a per-action callback, but only while isViewAttached()
 * is true. A null response is dropped. The view type is generic, bounded by IAllOrderView, so
 * subclasses such as MyOrderDetailPresenter reuse every action with a wider view. No action
 * reloads the order list itself, so after a cancel, reminder or receipt the current list stays as
 * it is until getOrderList is called again.
 */
package com.live.tv.mvp.presenter.mine;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.OrderBean;
import com.live.tv.bean.PayBean;
import com.live.tv.bean.PingPayBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.IAllOrderView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The orders of a state and what can be done with one: pay again, cancel, remind the shop to
 * send it, confirm its receipt. Every call sends uid and token, each but the list the order's
 * order_merchants_id.
 */
public class MyOrderPresenter<V extends IAllOrderView> extends BasePresenter<V> {

    /**
     * Subclasses pass the App through this constructor on to BasePresenter.
     */
    public MyOrderPresenter(App app) {
        super(app);
    }

    /**
     * order_state "1".."4" (to pay, to send, to receive, to review) or "0" for all; p the page.
     */
    public void getOrderList(Map<String, String> map) {
        // Each call fetches one page, and the result always goes to onGetOrderList. Unlike
        // FollowPresenter, this method does not tell a first page from a later one.
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .selectOrderList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<OrderBean>>() {
                    @Override
                    public void onError(Throwable e) {

                        if (isViewAttached()) {
                            // A failed list request reaches onError, like every other action here,
                            // so the view cannot tell from the callback which action failed.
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
                    public void onNext(HttpResult<OrderBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // The OrderBean data is passed as returned, so an empty or null page
                            // reaches the view unchanged.
                            getView().onGetOrderList(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * An Alipay charge for an unpaid order; the view hands it to Ping++.
     */
    public void OrderPay(Map<String, String> map) {
        // Calls ping2Payzfb, the order-payment counterpart of the pingPayzfb top-up used by
        // MyAccountPresenter.
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .ping2Payzfb(map)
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
                            // The PayBean reaches onOrdersPay only for a non-null response and an
                            // attached view.
                            getView().onOrdersPay(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * The WeChat variant calls ping2PayWX. Its PingPayBean reaches the same onOrdersPay, so
     * IAllOrderView must accept both PayBean and PingPayBean.
     */
    public void OrderPayWX(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .ping2PayWX(map)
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
                            getView().onOrdersPay(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Cancelling goes through delOrders, and the reply string reaches onCancelOrder unread.
     */
    public void cancelOrder(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .delOrders(map)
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
                            // The order stays in the view's list until the view itself removes it
                            // or asks for the list again.
                            getView().onCancelOrder(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Sends a reminder through hurry_order. No local order state changes, and the reply string
     * goes to onHurryOrder.
     */
    public void hurryOrder(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .hurry_order(map)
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
                            getView().onHurryOrder(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Confirms receipt through receiveOrders. Its view callback is also named receiveOrders,
     * without the on prefix the other callbacks use.
     */
    public void receiveOrder(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .receiveOrders(map)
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
                            // A null response or a detached view means receiveOrders is never
                            // called on the view for this request.
                            getView().receiveOrders(httpResult.getData());
                        }
                    }
                });
    }
}
