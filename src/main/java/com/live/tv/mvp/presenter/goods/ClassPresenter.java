/*
 * Loads goods categories, and the goods in one category, for IClassView. getGoodsClass asks for
 * the category list with no parameters, and getGoodsList asks for the goods of a given class_id.
 * Both follow the same path: show progress if the view is attached, run the request on an io
 * thread, then on the main thread pass the data list to onGetClass or onGetGoods, or the error to
 * onError. The two calls are independent: neither needs the other first, and their replies are
 * handled separately as each arrives.
 */
package com.live.tv.mvp.presenter.goods;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.ClassByGoodsBean;
import com.live.tv.bean.ClassListBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.goods.IClassView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ClassPresenter extends BasePresenter<IClassView> {

    public ClassPresenter(App app) {
        super(app);
    }

    public void getGoodsClass(){
        // Progress is shown only while the view is attached. onComplete is empty, so the view's
        // own onGetClass and onError handlers must end the progress display.
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getClassList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<ClassListBean>>>() {
                    @Override
                    public void onError(Throwable e) {

                        // Network and parsing errors reach the view only if it is still attached;
                        // otherwise they are dropped.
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
                    public void onNext(HttpResult<List<ClassListBean>> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        // The category list is forwarded even when empty or null; only a null
                        // wrapper or a detached view skips the call.
                        if (httpResult != null && isViewAttached()) {
                            getView().onGetClass(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Same flow as getGoodsClass, but the endpoint is queried with class_id and the list goes to
     * onGetGoods.
     */
    public void getGoodsList(String class_id){
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getClassByGoods(class_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<ClassByGoodsBean>>>() {
                    @Override
                    public void onError(Throwable e) {

                        // As in getGoodsClass, a detached view means the error is dropped.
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
                    public void onNext(HttpResult<List<ClassByGoodsBean>> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        // A null wrapper or a detached view skips onGetGoods; a null or empty list
                        // is passed on as it is.
                        if (httpResult != null && isViewAttached()) {
                            getView().onGetGoods(httpResult.getData());
                        }
                    }
                });
    }

}
