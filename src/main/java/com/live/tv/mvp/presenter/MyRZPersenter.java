/*
 * Runs the merchant application's server calls, and every one follows the same pattern. It shows
 * progress on the attached IMyRZView, runs the request on an I/O thread, and hands the reply's
 * data to one view callback on the main thread, sending any error to onError. The order the class
 * comment gives is not enforced here: nothing waits on or chains another request, so the caller
 * has to keep it. No Disposable is stored, so a late reply after the view detaches is dropped by
 * the attachment checks rather than cancelled.
 */
package com.live.tv.mvp.presenter;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.MaterialBean;
import com.live.tv.bean.PayBean;
import com.live.tv.bean.PingPayBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.IMyRZView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

/**
 * The merchant application: step one's data (authentication), the pictures (upimg, then
 * sub_material), the state (material_info) and the deposit's charge (depositPay for Alipay,
 * depositPayWX for WeChat).
 */
public class MyRZPersenter extends BasePresenter<IMyRZView> {

    public MyRZPersenter(App app) {
        super(app);
    }

    /**
     * Submits the first step's fields from the map; the string reply goes to onString.
     */
    public void authentication(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .authentication(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onError(Throwable e) {

                        // By the RxJava contract, once an error arrives here onNext is not called
                        // again for this request, so the view sees either a reply or an error,
                        // never both.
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
                            getView().onString(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * The returned strings reach the caller only through onImg. This class keeps nothing between
     * calls, so to use them in sub_material the caller must put them into that call's map itself.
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
                            getView().onImg(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Submits the material; its string reply is routed to the view's SaveUserCenter callback
     * rather than one of its own.
     */
    public void sub_material(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .sub_material(map)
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
                        // A null result or a detached view drops the reply with no callback at
                        // all, not even onError.
                        if (httpResult != null && isViewAttached()) {
                            getView().SaveUserCenter(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Fetches the application's state; the MaterialBean reply goes to onMaterial_info.
     */
    public void material_info(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .material_info(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<MaterialBean>>() {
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
                    public void onNext(HttpResult<MaterialBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            getView().onMaterial_info(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Only fetches the charge data: the PayBean reply goes to onOrdersPay, and this class starts
     * no payment itself.
     */
    public void depositPay(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .depositPay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<PayBean>>() {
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
                    public void onNext(HttpResult<PayBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            getView().onOrdersPay(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Same request pattern as depositPay, but on its own endpoint and with a PingPayBean reply.
     */
    public void depositPayWX(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .depositPayWX(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<PingPayBean>>() {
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
                    public void onNext(HttpResult<PingPayBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // onOrdersPay receives a PingPayBean here and a PayBean in depositPay,
                            // so IMyRZView must declare it for both types, either as overloads or
                            // through a shared supertype. Java chooses the target at compile time
                            // from the static type of getData().
                            getView().onOrdersPay(httpResult.getData());
                        }
                    }
                });
    }
}
