/*
 * Adds a single-order fetch on top of MyOrderPresenter, so the detail screen gets the list
 * presenter's pay, cancel, remind and receive actions without extra code. The type bound requires
 * IMyOrderDetailView to be an IAllOrderView. That is what lets getView() offer both
 * onOneOrderDetail and the inherited callbacks.
 */
package com.live.tv.mvp.presenter.mine;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.OrderBeanNew;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.view.mine.IMyOrderDetailView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * One order in detail, with the operations of the order list.
 */
public class MyOrderDetailPresenter extends MyOrderPresenter<IMyOrderDetailView> {

    public MyOrderDetailPresenter(App app) {
        super(app);
    }

    /**
     * Same request and flow as GoodsCommentsPresenter.getOneOrderDetail: progress, the io
     * scheduler, a main-thread callback, and errors to onError.
     */
    public void getOneOrderDetail(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getOneOrderDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<OrderBeanNew>>() {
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
                    public void onNext(HttpResult<OrderBeanNew> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // A null response is dropped, and the OrderBeanNew data goes to the
                            // view as returned.
                            getView().onOneOrderDetail(httpResult.getData());
                        }
                    }
                });
    }
}
