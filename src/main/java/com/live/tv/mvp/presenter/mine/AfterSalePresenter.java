/*
 * Loads the user's after-sale orders through the API service and returns them to the view. The one
 * method shows progress and runs refund_order on the IO scheduler. On the main thread it passes
 * the data to onRefundOrder or the failure to onError.
 */
package com.live.tv.mvp.presenter.mine;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.AfterSaleDetailBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.IAfterSaleView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The after-sale orders (refunds) of the user.
 */
public class AfterSalePresenter extends BasePresenter<IAfterSaleView> {

    public AfterSalePresenter(App app) {
        super(app);
    }

    /**
     * p the page, 10 a page.
     */
    public void refund_order(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // Paging is left to the map, since there is no page argument here. The first page and
        // later pages both reach onRefundOrder, so the view must tell them apart.
        getAppComponent().getAPIService()
                .refund_order(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<AfterSaleDetailBean>>() {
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
                    public void onNext(HttpResult<AfterSaleDetailBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // The AfterSaleDetailBean is passed on without any check of its
                            // content.
                            getView().onRefundOrder(httpResult.getData());
                        }
                    }
                });
    }
}
