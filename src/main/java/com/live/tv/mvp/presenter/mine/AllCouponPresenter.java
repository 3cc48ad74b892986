/*
 * Fetches the user's coupons of one type and returns them to the view. getMyCoupon shows progress
 * when a view is attached and runs my_coupon on the IO scheduler. On the main thread it gives the
 * CouponBean to onMyCoupon or the error to onError.
 */
package com.live.tv.mvp.presenter.mine;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.CouponBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.IAllCouponView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Holds no state; each call of getMyCoupon is its own request.
 */
public class AllCouponPresenter extends BasePresenter<IAllCouponView> {

    public AllCouponPresenter(App app) {
        super(app);
    }

    /**
     * The user's coupons of one type: "1" usable, "2" used, "3" expired.
     */
    public void getMyCoupon(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // This class neither sets nor checks the coupon type in map; the map goes to my_coupon as
        // given.
        getAppComponent().getAPIService()
                .my_coupon(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<CouponBean>>() {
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
                    public void onNext(HttpResult<CouponBean> httpResult) {
                        LogUtils.d("Response:" + httpResult);
                        if (httpResult != null && isViewAttached()) {
                            getView().onMyCoupon(httpResult.getData());
                        }
                    }
                });
    }
}
