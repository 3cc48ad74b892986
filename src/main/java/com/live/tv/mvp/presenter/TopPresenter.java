/*
 * Fetches the suggested goods in the same way as the other presenters: it shows progress on the
 * attached ITopView, sends the request on an I/O thread, and delivers the reply's list of
 * ShowGoods to onMaybeEnjoy on the main thread, with failures sent to onError.
 */
package com.live.tv.mvp.presenter;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.ShowGoodsBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.ITopView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * The goods shown before a search: those the user may like, of one shop or of all.
 */
public class TopPresenter extends BasePresenter<ITopView> {

    public TopPresenter(App app) {
        super(app);
    }

    /**
     * ShopCartPresenter calls the same getmaybeEnjoy endpoint with the same reply type, so a
     * change to that endpoint affects both screens.
     */
    public void getmaybeEnjoy(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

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
                            // An empty list is passed on like any other; the view decides what to
                            // show when nothing is suggested.
                            getView().onMaybeEnjoy(httpResult.getData());
                        }
                    }
                });
    }
}
