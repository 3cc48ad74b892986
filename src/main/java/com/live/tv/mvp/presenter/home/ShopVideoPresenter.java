/*
 * Serves a shop's video list a page at a time and reports a play of one video. Both methods show
 * progress when a view is attached, run their request on the IO scheduler, and pass the data or
 * the error to a view callback on the main thread. The two requests share no state, so a play can
 * be reported while a page is still loading.
 */
package com.live.tv.mvp.presenter.home;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.VideoBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.home.IShopVideoView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * A shop's videos (paged) and the play count of one video.
 */
public class ShopVideoPresenter extends BasePresenter<IShopVideoView> {

    public ShopVideoPresenter(App app) {
        super(app);
    }

    /**
     * Page 1 goes to onGetVideo, any later page to onGetMoreVideo.
     */
    public void getAll(Map<String, String> map, final int page) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // getAllShopVideo receives map unchanged, so the page to fetch must already be in it; page
        // itself is only read in onNext.
        getAppComponent().getAPIService()
                .getAllShopVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<VideoBean>>() {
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
                    public void onNext(HttpResult<VideoBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // Example: getAll(map, 1) ends in onGetVideo and getAll(map, 4) ends
                            // in onGetMoreVideo; a page of 0 is treated as the first page.
                            if (page > 1) {
                                getView().onGetMoreVideo(httpResult.getData());
                            } else {
                                getView().onGetVideo(httpResult.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Each call of this method sends one play_video request, so repeated calls send repeated
     * requests; the String reply is passed to onPlay.
     */
    public void play_vido(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .play_video(map)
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
                            getView().onPlay(httpResult.getData());
                        }
                    }
                });
    }
}
