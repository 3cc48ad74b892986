/*
 * Fetches the user-centre data through getUserCenter. It hands the UserCenterBean to
 * IMineHomeView's onGetUser, or the failure to onError. The call runs on the io scheduler with
 * callbacks on the main thread, and each view call waits on isViewAttached().
 */
package com.live.tv.mvp.presenter.mine;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.IMineHomeView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The logged-in user's centre data for the mine tab.
 */
public class MineHomePresenter extends BasePresenter<IMineHomeView> {

    public MineHomePresenter(App app) {
        super(app);
    }

    /**
     * The map goes to getUserCenter unchanged. Progress is shown only if a view is attached at the
     * time of the call.
     */
    public void getUser(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getUserCenter(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserCenterBean>>() {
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
                    public void onNext(HttpResult<UserCenterBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        // A null response is ignored. Otherwise the data, possibly null, is passed
                        // through without checks.
                        if (httpResult != null && isViewAttached()) {
                            getView().onGetUser(httpResult.getData());
                        }
                    }
                });
    }
}
