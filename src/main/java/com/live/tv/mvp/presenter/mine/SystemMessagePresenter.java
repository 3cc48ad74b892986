/*
 * Loads two kinds of message list for the attached view through the app's API service. Both
 * methods have the same shape: show progress, send the caller's map on an IO thread, then on the
 * main thread log the reply and give its data to the view, or the Throwable to onError. Each uses
 * its own endpoint and bean, so a screen that shows both lists calls both methods, and the two
 * replies can come back in either order.
 */
package com.live.tv.mvp.presenter.mine;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.OrderMessageBean;
import com.live.tv.bean.SystemMessageBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.ISystemMessageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The two message lists. Both ask User/message; the "type" in the map chooses the list and the
 * bean it is read into.
 */
public class SystemMessagePresenter extends BasePresenter<ISystemMessageView> {

    public SystemMessagePresenter(App app) {
        super(app);
    }

    /**
     * 系统通知
     */
    public void getMessageList(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // getMessageList and getOrderMessageList are separate API service methods; the map reaches
        // them unchanged.
        getAppComponent().getAPIService()
                .getMessageList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SystemMessageBean>>() {
                    @Override
                    public void onError(Throwable e) {

                        if (isViewAttached()) {
                            // Both methods report failure through the same onError, so the view
                            // cannot tell from the call alone which list failed.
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
                    public void onNext(HttpResult<SystemMessageBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // The SystemMessageBean goes to onMyMessage, so a view has to
                            // implement onMyMessage to receive this list.
                            getView().onMyMessage(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * 订单通知
     */
    public void getOrderMessageList(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getOrderMessageList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<OrderMessageBean>>() {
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
                    public void onNext(HttpResult<OrderMessageBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // The OrderMessageBean goes to onOrderMessage, a callback separate
                            // from onMyMessage, so the view can keep the two lists apart.
                            getView().onOrderMessage(httpResult.getData());
                        }
                    }
                });
    }
}
