/*
 * Fetches a shop's goods, or one class of them, a page at a time and hands each page to the view.
 * The single method shows progress and runs the request on the IO scheduler. On the main thread it
 * sends the first page and later pages to different callbacks, and failures go to onError.
 */
package com.live.tv.mvp.presenter.home;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.GoodsBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.home.IShopGoodsView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The goods of a shop, or of one class of it, paged.
 */
public class ShopGoodsPresenter extends BasePresenter<IShopGoodsView> {

    public ShopGoodsPresenter(App app) {
        super(app);
    }

    /**
     * Page 1 goes to onGetGoods, any later page to onGetMoreGoods.
     */
    public void getGoods(Map<String, String> map, final int page) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // Whether the shop's goods or one class's goods come back, and which page, depends only on
        // map; this class adds nothing to it.
        getAppComponent().getAPIService()
                .merchants_class_goods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<GoodsBean>>() {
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
                    public void onNext(HttpResult<GoodsBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // Only page decides the callback: page 2 or more calls onGetMoreGoods,
                            // while page 1, and also 0 or a negative number, calls onGetGoods.
                            if (page > 1) {
                                getView().onGetMoreGoods(httpResult.getData());
                            } else {
                                getView().onGetGoods(httpResult.getData());
                            }
                        }
                    }
                });
    }
}
