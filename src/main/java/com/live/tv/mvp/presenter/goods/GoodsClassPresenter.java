/*
 * Fetches the goods home-class data for IGoodsClassView. The caller's query map is sent to the
 * class_goods endpoint, which returns a single GoodsHomeClass object rather than a list. The
 * request runs on an io thread, and the result comes back on the main thread. Progress display,
 * error forwarding and the attached-view checks work the same way as in the other presenters.
 */
package com.live.tv.mvp.presenter.goods;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.GoodsHomeClass;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.goods.IGoodsClassView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class GoodsClassPresenter extends BasePresenter<IGoodsClassView> {
    public GoodsClassPresenter(App app) {
        super(app);
    }

    /**
     * This overloads Object.getClass() rather than overriding it, since it takes a Map. The map is
     * sent unchanged as the request parameters.
     */
    public void getClass(Map<String, String> map){

        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .class_goods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<GoodsHomeClass>>() {
                    @Override
                    public void onError(Throwable e) {

                        // A failure goes to onError only while the view is attached.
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
                    public void onNext(HttpResult<GoodsHomeClass> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        // The GoodsHomeClass from the wrapper is handed over as-is, possibly null;
                        // a null wrapper or a detached view skips the call.
                        if (httpResult != null && isViewAttached()) {
                            getView().onGoodsHomeClass(httpResult.getData());
                        }
                    }
                });

    }
}
