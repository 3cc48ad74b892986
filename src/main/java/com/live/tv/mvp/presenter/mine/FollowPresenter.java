/*
 * Sends two requests through the API service, one for the list of follows and one to remove a
 * follow, and hands each result to the attached IFollowView. Each request first shows progress. It
 * then runs on RxJava's io scheduler and calls back on the Android main thread. There, every view
 * call happens only while isViewAttached() is true. A failure reaches onError, and a null response
 * is dropped without any view call. The page number passed to getFollowList is read only to choose
 * the view callback. It is not taken from the map, so the caller has to keep the two consistent.
 */
package com.live.tv.mvp.presenter.mine;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.FollowBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.IFollowView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The shops and anchors I follow (paged), and unfollowing one.
 */
public class FollowPresenter extends BasePresenter<IFollowView> {

    public FollowPresenter(App app) {
        super(app);
    }

    /**
     * Page 1 goes to onFollow, any later page to onMoreFollow.
     */
    public void getFollowList(Map<String, String> map, final int page) {
        // Progress is asked for only when a view is attached, but the request below is sent either
        // way.
        if (isViewAttached()) {
            getView().showProgress();
        }

        // follow_list gets the caller's map unchanged, and no key is added or checked here.
        getAppComponent().getAPIService()
                .follow_list(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<FollowBean>>() {
                    // Any failure of the request ends here, and it is shown only if the view is
                    // still attached.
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
                    public void onNext(HttpResult<FollowBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        // A null response is ignored, and so is any response that arrives after
                        // the view has detached.
                        if (httpResult != null && isViewAttached()) {
                            // Anything not above 1 counts as a first page, so page 0 or -1 goes to
                            // onFollow just like page 1. Page 2 or higher goes to onMoreFollow,
                            // which lets the view append the data instead of replacing it.
                            if (page > 1) {
                                getView().onMoreFollow(httpResult.getData());
                            } else {
                                getView().onFollow(httpResult.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Sends the unfollow request exactly as the caller built it. The reply's string data is passed
     * to onDelFollow without being read here.
     */
    public void delFollow(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .del_user_follow(map)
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
                            getView().onDelFollow(httpResult.getData());
                        }
                    }
                });
    }
}
