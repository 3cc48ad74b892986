/*
 * Sends the live room screen's requests to the app's API service and routes each reply to its own
 * IPlayView callback. Every request method has the same shape: show progress if a view is
 * attached, send the caller's map on an IO thread, then on the Android main thread log the
 * HttpResult and pass its data to the view, or the Throwable to onError. Only getHeadImg takes a
 * second argument, a page number that picks between two callbacks. The presenter keeps no fields,
 * so calls are independent and their replies may arrive in any order. A screen that needs one
 * reply before making the next request has to wait for the first callback itself.
 */
package com.live.tv.mvp.presenter.play;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.GETMONEYBean;
import com.live.tv.bean.GiftBeans;
import com.live.tv.bean.HeadImageBean;
import com.live.tv.bean.IntoBean;
import com.live.tv.bean.LiveGoodsBean;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.bean.ZBinfo;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.play.IPlayView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

/**
 * Everything the live room asks the server: viewers, user cards, goods, gifts, money, enter and
 * leave, likes and follow.
 */
public class PlayPresenter extends BasePresenter<IPlayView> {

    public PlayPresenter(App app) {
        super(app);
    }

    /**
     * Page 1 goes to onGetHeadImgList, any later page to onGetMoreHeadImgList.
     */
    public void getHeadImg(Map<String, String> map, final int page) {
        // The page argument is never added to the map; it is read only in onNext to choose the
        // callback, so the caller keeps it in step with any paging value the map carries.
        if (isViewAttached()) {
            getView().showProgress();
        }

        // The API service is fetched from getAppComponent on each call rather than kept in a
        // field.
        getAppComponent().getAPIService()
                .getHeadImg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<HeadImageBean>>() {
                    @Override
                    public void onError(Throwable e) {

                        if (isViewAttached()) {
                            // Every method here sends its Throwable to the same onError, so the
                            // view cannot tell from the call alone which request failed.
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // The Disposable is dropped, so a request started here cannot be stopped from
                    // this class; only the isViewAttached checks keep late replies away from a
                    // closed view.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<HeadImageBean> httpResult) {
                        // The log line uses HttpResult's own string form and is written whether or
                        // not the view is still attached.
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // Only values above 1 count as more: page 2 or 3 goes to
                            // onGetMoreHeadImgList, while 1, 0 or a negative number goes to
                            // onGetHeadImgList, so a first load can pass 0 or 1 alike.
                            if (page > 1) {
                                // The later page is handed over on its own; appending it to the
                                // list already shown is left to the view.
                                getView().onGetMoreHeadImgList(httpResult.getData());
                            } else {
                                getView().onGetHeadImgList(httpResult.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Asks getOtherUser for another user's data and hands the UserCenterBean to onOtherUser; which
     * user is asked for is set only by the map.
     */
    public void getGET_OTHER(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getOtherUser(map)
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
                            getView().onOtherUser(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Calls getPushGoods; the reply is an ArrayList<LiveGoodsBean> passed whole to onLiveGoods,
     * empty or not, with no filtering here.
     */
    public void GetGoods(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getPushGoods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ArrayList<LiveGoodsBean>>>() {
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
                    public void onNext(HttpResult<ArrayList<LiveGoodsBean>> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            getView().onLiveGoods(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * get_money and get_get_money reach two different endpoints: this one returns a GETMONEYBean
     * to onGetmoney, the other a String to onGetgetmoney. They are not chained here, so a caller
     * that needs both calls both.
     */
    public void get_money(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .get_money(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<GETMONEYBean>>() {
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
                    public void onNext(HttpResult<GETMONEYBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            getView().onGetmoney(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Calls getEnter_live_room and passes the IntoBean to onEnterLive. Nothing here records that
     * the room was entered, so pairing this with EndLive is up to the caller.
     */
    public void EnterLive(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getEnter_live_room(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<IntoBean>>() {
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
                    public void onNext(HttpResult<IntoBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            getView().onEnterLive(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Returns only a String to onGetgetmoney; the presenter does not read it.
     */
    public void get_get_money(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .get_get_money(map)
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
                            getView().onGetgetmoney(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * The gift list comes back as an ArrayList<GiftBeans> and goes to onGetGiftList with no
     * filtering or sorting here.
     */
    public void getGiftlist(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getGiftlist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ArrayList<GiftBeans>>>() {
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
                    public void onNext(HttpResult<ArrayList<GiftBeans>> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            getView().onGetGiftList(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Calls get_live_info and hands the ZBinfo reply to onZBinfo.
     */
    public void get_ZBinfo(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .get_live_info(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ZBinfo>>() {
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
                    public void onNext(HttpResult<ZBinfo> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            getView().onZBinfo(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Calls getEnd_live_room. Since the presenter keeps no state, this goes out even if EnterLive
     * was never called or has not answered yet.
     */
    public void EndLive(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getEnd_live_room(map)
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
                            // If the view has already gone when the reply comes, as when the
                            // screen closes right after this call, the reply is logged but not
                            // delivered.
                            getView().onEndLive(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Each call sends one request to give_praise; nothing here batches or limits calls, so
     * repeated taps send repeated requests.
     */
    public void give_praise(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .give_praise(map)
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
                            getView().onpraise(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Calls getGUAN_ZHU with the caller's map and hands the String reply to onGUAN_ZHU.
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

    /**
     * Calls songli and passes the String reply to onSongLi. The map alone decides the request, and
     * nothing here checks it before it goes out.
     */
    public void songli(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .songli(map)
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
                            // As with the other String replies here, the data is not read by the
                            // presenter, only handed on.
                            getView().onSongLi(httpResult.getData());
                        }
                    }
                });
    }
}
