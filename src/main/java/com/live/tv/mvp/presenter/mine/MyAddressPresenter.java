/*
 * Manages the user's delivery addresses through four API calls: list, add, set default and delete.
 * Each one shows progress, sends the caller's map on the io scheduler and answers on the main
 * thread. It gives the failure to onError or the data to the matching view callback, only while
 * isViewAttached() holds. The three write calls return only a string. Nothing here reloads the
 * list after add, set-default or delete, so the view sees the new state only through a later
 * getAddressList.
 */
package com.live.tv.mvp.presenter.mine;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.ReceiveAddressBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.IMyAddressView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * The delivery addresses of the user: list, add, set the default, delete. Every call sends uid
 * and token.
 */
public class MyAddressPresenter extends BasePresenter<IMyAddressView> {

    public MyAddressPresenter(App app) {
        super(app);
    }

    /**
     * Returns the whole address list in one reply, with no page handling here.
     */
    public void getAddressList(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .addressList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<ReceiveAddressBean>>>() {
                    @Override
                    public void onError(Throwable e) {

                        if (isViewAttached()) {
                            // A failed list request goes to onError, and the view keeps whatever
                            // list it already shows.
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
                    public void onNext(HttpResult<List<ReceiveAddressBean>> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            // The list goes to onGetReceiveAddressView as returned, so an empty
                            // list or null data reaches the view unchanged.
                            getView().onGetReceiveAddressView(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * address_name, address_mobile, address_province, address_city, address_country,
     * address_detailed.
     */
    public void addAddress(Map<String, String> map) {
        // Sends the map unchanged, and none of the address fields are checked for presence or
        // format here.
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .addAddress(map)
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
                            // The reply string is passed to onAddAddress without being read, so
                            // success or failure of the add is for the view to judge from it.
                            getView().onAddAddress(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * address_id becomes the default; the others stop being it.
     */
    public void setDefaultAddress(Map<String, String> map) {
        // Progress is shown only when a view is attached, and the request goes out regardless.
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .defaultAddress(map)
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
                            // The reply reaches onsetDefaultAddress, whose lower-case s differs
                            // from the other callbacks and must match the view interface exactly.
                            getView().onsetDefaultAddress(httpResult.getData());
                        }
                    }
                });
    }

    /**
     * Deletes the address named in the caller's map. No local copy of the list is changed, and the
     * view learns the outcome only through onDelAddress.
     */
    public void delAddress(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .delAddress(map)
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
                            // A null response or a detached view means no callback, so the view
                            // gets no confirmation in that case.
                            getView().onDelAddress(httpResult.getData());
                        }
                    }
                });
    }
}
