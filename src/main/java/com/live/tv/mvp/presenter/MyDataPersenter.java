/*
 * Runs the profile screen's server calls, and all four use the same steps. Each one shows progress
 * on the attached IMyDataView, sends its request on an I/O thread, and delivers the reply on the
 * Android main thread to one view callback. Any error goes to onError. The calls share no state
 * and need no particular order. No subscription is kept, so a request always runs to its end, and
 * the isViewAttached checks decide whether the reply reaches the view.
 */
package com.live.tv.mvp.presenter;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.IMyDataView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

/**
 * Profile screen: load and save the user, bind a third-party account, upload the avatar.
 */
public class MyDataPersenter extends BasePresenter<IMyDataView> {

    public MyDataPersenter(App app) {
        super(app);
    }

    /**
     * The map is sent unchanged as the request's parameters; which keys it must hold is decided by
     * the API service, and nothing here checks it.
     */
    public void bindingaccount(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // subscribeOn moves the network work off the caller's thread, and observeOn brings every
        // callback below back to the main thread, where the view may be touched.
        getAppComponent().getAPIService()
                .bindingaccount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onError(Throwable e) {

                        // Checked again at reply time, because the screen may have been detached
                        // while the request was in flight.
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // The Disposable is dropped, so the request cannot be cancelled from here;
                    // that is why each callback re-tests isViewAttached instead.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> httpResult) {
                        // String concatenation turns a null result into the text "Response:null",
                        // so logging before the null check cannot throw.
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // getData() is passed on without its own null check, so
                            // onBindingaccount must cope with whatever the server put there, null
                            // included.
                            getView().onBindingaccount(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Loads the user centre; the UserCenterBean reply goes to onGetUser, and failures go to
     * onError just as in bindingaccount.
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
                        if (httpResult != null && isViewAttached()) {
                            getView().onGetUser(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Saves the profile fields held in the map and hands the server's string reply to the view's
     * SaveUserCenter callback.
     */
    public void SaveUser(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .SaveUserCenter(map)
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
                            getView().SaveUserCenter(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * The caller-built RequestBody is posted as is, so its content type and any field names are
     * set by the caller, not here.
     */
    public void upimg(RequestBody requestBody) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .upLoad(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<String>>>() {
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
                    public void onNext(HttpResult<List<String>> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // The whole list of strings from the upload is handed over; choosing
                            // an entry from it is left to onImg.
                            getView().onImg(httpResult.getData());
                        }
                    }
                });
    }
}
