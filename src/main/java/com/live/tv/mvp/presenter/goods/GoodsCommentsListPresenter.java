/*
 * Loads goods comments one page at a time for IGoodsCommentsListView. The caller's map is sent to
 * the comments endpoint on an io thread, and the reply is handled on the main thread. The page
 * argument decides whether the reply replaces the list or adds to it. Dagger builds this presenter
 * through GoodsCommentsListPresenter_Factory using the injected constructor.
 */
package com.live.tv.mvp.presenter.goods;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.CommentBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.goods.IGoodsCommentsListView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

public class GoodsCommentsListPresenter extends BasePresenter<IGoodsCommentsListView> {

    @Inject
    public GoodsCommentsListPresenter(App app) {
        super(app);
    }

    /**
     *页面数据
     */
    public void getGoodsCommentsList(Map<String, String> map, final int page) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getGoodsCommentsListData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<CommentBean>>() {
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
                    public void onNext(HttpResult<CommentBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // Page 1, or any value up to 1 such as 0, goes to onGetData as a fresh
                            // list. Page 2 or higher goes to onGetMoreData to be appended.
                            if(page>1) {
                                getView().onGetMoreData(httpResult.getData());
                            }else {
                                getView().onGetData(httpResult.getData());
                            }
                        }
                    }
                });
    }


}
