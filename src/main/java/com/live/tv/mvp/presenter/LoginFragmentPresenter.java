/*
 * Presenter for the login screen; each public method sends one request and reports its result to
 * ILoginFragmentView. Every method takes the same steps: show progress if a view is attached, call
 * the API service on the io scheduler, switch back to the main thread, and pass the data of the
 * HttpResult to a view callback, while failures go to onError. Third-party login and phone login
 * end in the same callback, ongetlogin. A result that arrives after the view has left is dropped.
 */
package com.live.tv.mvp.presenter;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.UserBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.ILoginFragmentView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Phone login with an SMS code, third-party login and binding or changing the phone.
 */
public class LoginFragmentPresenter extends BasePresenter<ILoginFragmentView> {

    public LoginFragmentPresenter(App app) {
        super(app);
    }

    /**
     * Asks whether an account exists for the map's parameters; the UserBean data of the answer
     * goes to onIsExistMember.
     */
    public void isExistMember(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // subscribeOn runs the network call on the io pool, and observeOn brings the callbacks
        // back to the main thread, where the view can be touched.
        getAppComponent().getAPIService()
                .is_exist_member(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserBean>>() {
                    @Override
                    public void onError(Throwable e) {

                        // The view is checked again because it may have left while the request was
                        // running.
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // The Disposable is not kept, so the request runs to its end even if the view
                    // leaves; the attach checks keep the result away from a detached view.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<UserBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        // A null result is ignored, and only its data reaches the view.
                        if (httpResult != null && isViewAttached()) {
                            getView().onIsExistMember(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Asks for an SMS code; the server's string reply goes to onSendSMS.
     */
    public void sendSMS(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .sendSMS(map)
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
                        // The view gets the data string only, without the rest of the HttpResult.
                        if (httpResult != null && isViewAttached()) {
                            getView().onSendSMS(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Logs in through a third-party account; the resulting UserBean goes to ongetlogin, the same
     * callback that getLogin uses, so the view handles both logins alike.
     */
    public void thirdLogin(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .third_login(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserBean>>() {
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
                    public void onNext(HttpResult<UserBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // A null data field still reaches ongetlogin; only a null HttpResult
                            // is filtered.
                            getView().ongetlogin(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Binds or changes the phone; the server's string reply goes to editPhone.
     */
    public void edit_phone(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .edit_phone(map)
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
                            getView().editPhone(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Phone login with the code from sendSMS; the user comes back through ongetlogin.
     */
    public void getLogin(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserBean>>() {
                    @Override
                    public void onError(Throwable e) {

                        // As in the other requests, a failure ends with onError and not with
                        // onCompleted.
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
                    public void onNext(HttpResult<UserBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            getView().ongetlogin(httpResult.getData());
                        }
                    }
                });
    }
}
