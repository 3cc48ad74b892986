/*
 * Backs another user's home page with three independent requests: the user's profile, their
 * replays in pages, and a follow request. Each method shows progress when a view is attached,
 * sends the caller's map to the API service on the IO scheduler, and returns the data, or the
 * error, to one view callback on the main thread. Nothing is stored between calls, so the methods
 * can be called in any order, and the profile, list and follow results arrive separately.
 */
package com.live.tv.mvp.presenter.home;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.BackLiveBean;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.home.IOtherHomeView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Another user's home page: their profile, their replays (paged) and follow.
 */
public class OtherHomePresenter extends BasePresenter<IOtherHomeView> {

    public OtherHomePresenter(App app) {
        super(app);
    }

    /**
     * The profile arrives as a UserCenterBean and goes to onOtherUser; no field of it is read
     * here.
     */
    public void getGET_OTHER(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // Same threading as every request in this class: the call runs on the IO pool and its
        // callbacks run on the main thread.
        getAppComponent().getAPIService()
                .getOtherUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserCenterBean>>() {
                    @Override
                    public void onError(Throwable e) {

                        // Errors from all three requests share the view's one onError, so the view
                        // cannot tell from the call alone which request failed.
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // No Disposable is held, so leaving the screen does not stop the call; a
                    // result that arrives after isViewAttached() turns false is dropped.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<UserCenterBean> httpResult) {
                        // Only getData() of the result reaches the view; nothing else in
                        // HttpResult is checked here.
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            getView().onOtherUser(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Page 1 goes to onbacklive, any later page to onMorebacklive.
     */
    public void getbacklive(Map<String, String> map, final int page) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .playback_list(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<BackLiveBean>>() {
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
                    public void onNext(HttpResult<BackLiveBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // The page argument is captured by the observer and only selects the
                            // callback; the page to fetch must be in map too. Example:
                            // getbacklive(map, 3) calls onMorebacklive, and getbacklive(map, 1)
                            // calls onbacklive.
                            if (page > 1) {
                                getView().onMorebacklive(httpResult.getData());
                            } else {
                                getView().onbacklive(httpResult.getData());
                            }
                        }
                    }
                });
    }

    /**
     * This method adds nothing to map, so whatever the follow request needs must already be in it;
     * the String reply goes to onGUAN_ZHU unchanged.
     */
    public void getGUAN_ZHU(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getGUAN_ZHU(map)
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
                            getView().onGUAN_ZHU(httpResult.getData());
                        }
                    }
                });
    }
}
