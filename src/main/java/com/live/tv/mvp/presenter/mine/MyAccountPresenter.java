/*
 * Serves the account screen with four requests: getData loads the balance price list, getRecharge
 * loads one page of the recharge record, and OrderPay and OrderPayWX request the charge for a
 * top-up. All four follow one pattern. Each shows progress and sends the caller's map through the
 * API service on the io scheduler. Then, on the main thread, it passes either the error to onError
 * or the response data to a view callback, only while the view is attached. Both payment methods
 * report to the same onOrdersPay, even though one returns a PayBean and the other a PingPayBean.
 */
package com.live.tv.mvp.presenter.mine;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.MyAccountBean;
import com.live.tv.bean.PayBean;
import com.live.tv.bean.PingPayBean;
import com.live.tv.bean.RechargeBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.IMyAccountView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Balance price list and the Ping++ charge of a top-up.
 */
public class MyAccountPresenter extends BasePresenter<IMyAccountView> {

    public MyAccountPresenter(App app) {
        super(app);
    }

    /**
     * Loads the MyAccountBean behind the price list, sending the map as the caller built it.
     */
    public void getData(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getMyAccount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<MyAccountBean>>() {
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
                    public void onNext(HttpResult<MyAccountBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // A null response is dropped. The data, possibly null, goes to
                            // onGetAccount unchanged.
                            getView().onGetAccount(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Charge for a top-up (ping); OrderPayWX is the same request with the WeChat charge.
     */
    public void OrderPay(Map<String, String> map) {
        // Calls pingPayzfb, not the ping2Payzfb used by MyOrderPresenter.OrderPay. So a top-up and
        // an order payment reach different endpoints even though the view callback has the same
        // name.
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .pingPayzfb(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<PayBean>>() {
                    @Override
                    public void onError(Throwable e) {

                        // A failed charge request reaches onError, and no charge object is handed
                        // to the view.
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
                            // The PayBean goes to onOrdersPay only when the response is non-null
                            // and the view is still attached.
                            getView().onOrdersPay(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Follows the same flow as OrderPay but calls pingPayWX, whose reply data is a PingPayBean.
     */
    public void OrderPayWX(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .pingPayWX(map)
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
                            // onOrdersPay receives a PingPayBean here, so IMyAccountView must
                            // accept this type as well as the PayBean above.
                            getView().onOrdersPay(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * The recharge record, page p.
     */
    public void getRecharge(Map<String, String> map) {
        // The page fetched depends only on the map. This method keeps no page state and always
        // calls onRecharge, so the view decides whether to replace the list or append to it.
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .recharge_record(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<RechargeBean>>() {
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
                    public void onNext(HttpResult<RechargeBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // A null response is dropped, and the RechargeBean data is passed on
                            // as returned.
                            getView().onRecharge(httpResult.getData());
                        }
                    }
                });
    }
}
