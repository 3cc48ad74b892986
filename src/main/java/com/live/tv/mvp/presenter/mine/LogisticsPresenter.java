/*
 * Asks the API service for the tracking of one shipment and hands the returned LogisticsBean to
 * ILogisticsView's onTraces. Progress is shown first. The request runs on the io scheduler, and
 * its result or error comes back on the main thread, reaching the view only while it is attached.
 */
package com.live.tv.mvp.presenter.mine;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.LogisticsBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.ILogisticsView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Tracking of one shipment.
 */
public class LogisticsPresenter extends BasePresenter<ILogisticsView> {

    public LogisticsPresenter(App app) {
        super(app);
    }

    /**
     * The tracking query (logistics_pinyin, logistics_no).
     */
    public void getTraces(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // getTracesByJson takes the caller's map as built, and neither key is checked here.
        getAppComponent().getAPIService()
                .getTracesByJson(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<LogisticsBean>>() {
                    @Override
                    public void onError(Throwable e) {

                        // A failed query goes to onError, and nothing is retried.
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
                    public void onNext(HttpResult<LogisticsBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        // A null response, or one arriving after the view has gone, is dropped
                        // without calling the view.
                        if (httpResult != null && isViewAttached()) {
                            getView().onTraces(httpResult.getData());
                        }
                    }
                });
    }
}
