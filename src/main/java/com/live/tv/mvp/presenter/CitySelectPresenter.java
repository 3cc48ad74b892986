/*
 * Loads the city list for ICitySelectView. city sends the caller's map to the API service's city
 * endpoint. The request runs on an io thread, and its result comes back on the main thread. The
 * data list goes to onCity, and a failure goes to onError. Every view call first checks
 * isViewAttached, so a reply that arrives after the view detaches is dropped.
 */
package com.live.tv.mvp.presenter;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.CityBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.ICitySelectView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class CitySelectPresenter extends BasePresenter<ICitySelectView> {

    public CitySelectPresenter(App mApp) {
        super(mApp);
    }

    /**
     * city
     */
    public void city(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // The request runs on Schedulers.io while the callbacks run on the Android main thread, so
        // the view can update its widgets directly.
        getAppComponent().getAPIService()
                .city(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<CityBean>>>() {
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
                    public void onNext(HttpResult<List<CityBean>> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        // The data list is passed on as-is, even if empty or null. Only a null
                        // wrapper or a detached view skips onCity.
                        if (httpResult != null && isViewAttached()) {
                            getView().onCity(httpResult.getData());

                        }
                    }
                });

    }
}
