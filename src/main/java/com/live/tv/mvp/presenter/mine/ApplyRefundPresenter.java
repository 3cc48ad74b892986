/*
 * Supports the refund form with four requests: the list of refund reasons, the order being
 * refunded, a picture upload and the refund request itself. Each shows progress when a view is
 * attached, runs on the IO scheduler, and returns data or an error to a view callback on the main
 * thread. The methods share no state. Nothing here links the uploaded pictures or the chosen
 * reason to the refund; any such link must be made by the caller through the map given to
 * apply_refund.
 */
package com.live.tv.mvp.presenter.mine;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.OrderBeanNew;
import com.live.tv.bean.OrderRefundReasonBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.IApplyRefundView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

/**
 * Requests behind the refund form: the reasons, the order line, one upload per picture and the
 * refund itself.
 */
public class ApplyRefundPresenter extends BasePresenter<IApplyRefundView> {

    public ApplyRefundPresenter(App app) {
        super(app);
    }

    /**
     * Takes no arguments, so every call fetches the reasons the same way; they go to
     * onOrderRefundReason as a List.
     */
    public void getOrderRefundReason() {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .order_refund_reason()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<OrderRefundReasonBean>>>() {
                    @Override
                    public void onError(Throwable e) {

                        // Failures of the reasons, order detail and refund requests share onError;
                        // only upload failures take a different path.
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
                    public void onNext(HttpResult<List<OrderRefundReasonBean>> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            getView().onOrderRefundReason(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * The order detail, an OrderBeanNew, goes to onOneOrderDetail; which order is fetched is set
     * by map alone.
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
                            getView().onOneOrderDetail(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Uploads one picture. A failure goes to onimgError, not onError, so the form can start the
     * round of uploads again.
     */
    public void upimg(RequestBody requestBody) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // upLoad gets the RequestBody exactly as the caller built it. One call sends one body, so
        // n pictures need n calls.
        getAppComponent().getAPIService()
                .upLoad(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<String>>>() {
                    @Override
                    public void onError(Throwable e) {

                        // A view that handles only onError would miss upload failures, because
                        // this path calls onimgError instead.
                        if (isViewAttached()) {
                            getView().onimgError(e);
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
                            // The reply data is a List of String handed to onImg whole; this class
                            // does not pick an entry from it.
                            getView().onImg(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * This class adds nothing to map, so reasons and picture data reach the server only if the
     * caller put them there.
     */
    public void apply_refund(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .apply_refund(map)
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
                            // The String reply goes to onApplyRefund; nothing else in HttpResult
                            // is read first.
                            getView().onApplyRefund(httpResult.getData());
                        }
                    }
                });
    }
}
