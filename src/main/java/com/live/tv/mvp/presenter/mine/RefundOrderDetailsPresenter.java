/*
 * Fetches the detail of one after-sale order, and deletes such an order, through the app's API
 * service. Each request runs on an IO thread and reports back on the Android main thread, so the
 * view callbacks may touch the UI. Both methods follow one path: show progress, send the caller's
 * map unchanged, log the reply, then pass its data to a matching view callback or the Throwable to
 * onError. onSubscribe ignores the Disposable, so a request runs to its end even after the view
 * leaves; the isViewAttached checks keep the result from reaching it.
 */
package com.live.tv.mvp.presenter.mine;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.AfterSaleDetailBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.IRefundOrderDetailsView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * One after-sale order: its detail and deleting it.
 */
public class RefundOrderDetailsPresenter extends BasePresenter<IRefundOrderDetailsView> {

    public RefundOrderDetailsPresenter(App app) {
        super(app);
    }

    /**
     * Loads the detail of one after-sale order. The map goes out as the request's parameters
     * without being read or checked here, so the caller has to put in every key the server needs.
     */
    public void refund_order_view(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .refund_order_view(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<AfterSaleDetailBean.ListBean>>() {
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
                    public void onNext(HttpResult<AfterSaleDetailBean.ListBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // Only the data part of the reply reaches the view, already parsed as
                            // AfterSaleDetailBean.ListBean; the rest of the HttpResult appears
                            // only in the log line above.
                            getView().onRefundRrderView(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Deletes the order the map names. The reply's data is a String handed to onDel_refund, and a
     * failed call goes to onError just as the detail request does.
     */
    public void del_refund(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .del_refund(map)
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
                            getView().onDel_refund(httpResult.getData());
                        }
                    }
                });
    }
}
