/*
 * Loads one page of collected goods and removes a collected item, both through the API service. It
 * hands the MyCollectionBean to onCollection and the removal reply to onDelCollection. Both
 * requests show progress, run on the io scheduler and call back on the main thread. Errors go to
 * onError, and every view call waits on isViewAttached().
 */
package com.live.tv.mvp.presenter.mine;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.MyCollectionBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.IMyCollectionView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The goods the user collected: one page of them, and removing one.
 */
public class MyCollectionPresenter extends BasePresenter<IMyCollectionView> {

    public MyCollectionPresenter(App app) {
        super(app);
    }

    /**
     * Any paging travels inside the map. Unlike FollowPresenter there is no page argument, so
     * every result goes to onCollection and the view decides whether to append it.
     */
    public void getCollectList(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getCollectList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<MyCollectionBean>>() {
                    @Override
                    public void onError(Throwable e) {

                        if (isViewAttached()) {
                            // A failure of the list request reaches the same onError as a failed
                            // removal.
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
                    public void onNext(HttpResult<MyCollectionBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // A null response is dropped, and the data is passed on without
                            // checks.
                            getView().onCollection(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Despite the get prefix, this sends the removal request through getDelCollectList. Its reply
     * is a string meant for onDelCollection.
     */
    public void getDelCollectList(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getDelCollectList(map)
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
                            // No call is made for a null response or a detached view. The
                            // collected list is not reloaded here after a removal.
                            getView().onDelCollection(httpResult.getData());
                        }
                    }
                });
    }
}
