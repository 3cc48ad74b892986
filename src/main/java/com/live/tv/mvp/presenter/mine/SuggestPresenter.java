/*
 * Posts the caller's feedback map to the API service on an IO thread and, back on the main thread,
 * hands the reply's String data to onFeedBack or the error to onError, each only while a view is
 * attached.
 */
package com.live.tv.mvp.presenter.mine;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.ISuggestView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Sends the user's feedback.
 */
public class SuggestPresenter extends BasePresenter<ISuggestView> {

    public SuggestPresenter(App app) {
        super(app);
    }

    /**
     * The map is sent as it is; nothing here checks for empty feedback, so any check on the text
     * has to happen before this call.
     */
    public void feedBack(Map<String, String> map) {
        // Progress is shown only while a view is attached, but the request goes out either way.
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .feedBack(map)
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
                            getView().onFeedBack(httpResult.getData());
                        }
                    }
                });
    }
}
