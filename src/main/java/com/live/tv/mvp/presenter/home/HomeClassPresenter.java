/*
 * Drives the home tab's requests. Each one is sent with the caller's map to the API service and
 * answered through its own IHomeClassView callback. Every method has the same shape: show progress
 * if a view is attached, run the call on the IO scheduler, observe on the main thread, log the
 * reply and pass its data on while the view is still attached. Errors from every request land in
 * the single onError, so the view cannot tell from that callback which request failed.
 */
package com.live.tv.mvp.presenter.home;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.Banner;
import com.live.tv.bean.HomeClassBean;
import com.live.tv.bean.HomeClassItemBean;
import com.live.tv.bean.ShowGoodsBean;
import com.live.tv.bean.UpgradeBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.home.IHomeClassView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * The home tab: its banner, class entries, dressed-up blocks, "maybe enjoy" goods and the update
 * check. Five independent requests; each reply goes to its own callback.
 */
public class HomeClassPresenter extends BasePresenter<IHomeClassView> {

    /**
     * Hands the App to BasePresenter, from which each method takes its API service.
     */
    public HomeClassPresenter(App app) {
        super(app);
    }

    /**
     * Shares the banner endpoint with GoodsHomePresenter.getBanner; the two tabs differ only by
     * the map their callers pass.
     */
    public void getBanner(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getBanner(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<Banner>>>() {
                    @Override
                    public void onError(Throwable e) {

                        // Only the throwable is passed on, with nothing saying it came from the
                        // banner request.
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
                    public void onNext(HttpResult<List<Banner>> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // The banner list goes to onGetBanner without a size check, so an
                            // empty list reaches the view as it is.
                            getView().onGetBanner(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * The method name says item list, but the endpoint it calls is home_class.
     */
    public void getHomeClassItemList(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // home_class replies with a List of HomeClassItemBean, the entries shown as classes on the
        // tab.
        getAppComponent().getAPIService()
                .home_class(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<HomeClassItemBean>>>() {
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
                    public void onNext(HttpResult<List<HomeClassItemBean>> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // A null wrapper or a detached view means no callback, though the
                            // reply has already been logged above.
                            getView().onHomeClassItemList(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Blocks of 3 to 6 seed entries, one row of HomeClassAdapter each.
     */
    public void getHomeClassList(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // These blocks come from the dress endpoint, not home_class, despite the method's name;
        // keep the two apart when changing either.
        getAppComponent().getAPIService()
                .dress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<HomeClassBean>>>() {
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
                    public void onNext(HttpResult<List<HomeClassBean>> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // Each HomeClassBean in the list is handed on as one block; the
                            // presenter does not check how many entries a block holds.
                            getView().onHomeClassList(httpResult.getData());
                        }
                    }
                });
    }

    public void getmaybeEnjoy(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // The reply is a flat List of ShowGoodsBean.ShowGoods, the goods items themselves with no
        // class grouping, unlike the mall tab's showGoods.
        getAppComponent().getAPIService()
                .getmaybeEnjoy(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<ShowGoodsBean.ShowGoods>>>() {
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
                    public void onNext(HttpResult<List<ShowGoodsBean.ShowGoods>> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // The items go to onMaybeEnjoy as received, in the server's order.
                            getView().onMaybeEnjoy(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * The update check also calls showProgress, so any spinner the view shows covers this request
     * as well as the content loads.
     */
    public void upgrade(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // upgrade replies with a single UpgradeBean rather than a list.
        getAppComponent().getAPIService()
                .upgrade(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UpgradeBean>>() {
                    @Override
                    public void onError(Throwable e) {

                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // No Disposable is kept, so the update check runs to its end even if the tab
                    // is left.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<UpgradeBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // The presenter makes no update decision itself; whether to prompt is
                            // decided in onUpgrade from the UpgradeBean.
                            getView().onUpgrade(httpResult.getData());
                        }
                    }
                });
    }
}
