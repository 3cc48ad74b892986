/*
 * Shows the summary of a finished live and follows its anchor, with one network request for each.
 * Each method runs the same path: it shows progress on the attached view, then calls the API on an
 * io thread and delivers the result on the main thread. A result goes to onLiveEnd or onguanzhu,
 * and a failure goes to onError. The view can be detached while a request is running, so every
 * callback checks isViewAttached before it touches the view.
 */
package com.live.tv.mvp.presenter.play;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.EndLiveBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.play.IStopLiveView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The end-of-live screen: the live's summary and follow of the anchor.
 */
public class StopLivePresenter extends BasePresenter<IStopLiveView> {

    public StopLivePresenter(App app) {
        super(app);
    }

    /**
     * map holds the request parameters and is passed unchanged to the API call; the request starts
     * at once and the view gets one callback.
     */
    public void getLiveEnd(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // subscribeOn keeps the request off the main thread, and observeOn brings every callback
        // back to it so the view can be updated.
        getAppComponent().getAPIService()
                .getLiveEnd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<EndLiveBean>>() {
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
                    public void onNext(HttpResult<EndLiveBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        // A null result is only logged, and the view gets no callback; getData()
                        // can still be null and is passed on as it is.
                        if (httpResult != null && isViewAttached()) {
                            getView().onLiveEnd(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Follow request: the same flow as getLiveEnd, but the String data goes to onguanzhu.
     */
    public void getGUAN_ZHU(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getGUAN_ZHU(map)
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
                            getView().onguanzhu(httpResult.getData());
                        }
                    }
                });
    }
}
