/*
 * Serves the review screen of one order through three independent requests: fetch the order,
 * upload the review pictures, and submit the review. Each result goes to IGoodsCommentsView.
 * Nothing here ties the calls together, so the caller decides their order and carries any data
 * from one to the next. Every request first shows progress, runs on the io scheduler and calls
 * back on the main thread. Errors go to onError, null responses are dropped, and no view call is
 * made once isViewAttached() is false.
 */
package com.live.tv.mvp.presenter.mine;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.OrderBeanNew;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.IGoodsCommentsView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Reviewing the goods of a received order: the order, the pictures, the review.
 */
public class GoodsCommentsPresenter extends BasePresenter<IGoodsCommentsView> {

    public GoodsCommentsPresenter(App app) {
        super(app);
    }

    /**
     * Makes the same getOneOrderDetail request as MyOrderDetailPresenter, but the OrderBeanNew
     * goes to this review view's onOneOrderDetail.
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
                            // getData() is passed through as it is, so the view has to handle a
                            // null order.
                            getView().onOneOrderDetail(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * All pictures in one request (uid, token and a "file" part each); their URLs come back in
     * the same order.
     */
    public void uploadCommentPicture(List<MultipartBody.Part> parts) {
        // The parts list is handed straight to getUploadPicture. Building the parts is left
        // entirely to the caller.
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getUploadPicture(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<String>>>() {
                    // An upload failure reaches the same onError as the other two requests, so the
                    // view cannot tell from the callback which request failed.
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
                        // The list of URLs is delivered whole. An empty list, or null data,
                        // reaches onUploadCommentPicture unchanged.
                        if (httpResult != null && isViewAttached()) {
                            getView().onUploadCommentPicture(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * json: the GoodsCommentsBean of each goods of order_merchants_id.
     */
    public void comment_goods(Map<String, String> map) {
        // Sends the review map unchanged, and the reply string goes to the general onGetData
        // callback rather than a review-specific one.
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .comment_goods(map)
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
                        // A null response, or one that arrives after the view has detached,
                        // produces no callback at all.
                        if (httpResult != null && isViewAttached()) {
                            getView().onGetData(httpResult.getData());
                        }
                    }
                });
    }
}
