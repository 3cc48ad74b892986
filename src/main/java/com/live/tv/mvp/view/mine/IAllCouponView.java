/*
 * View contract with one method taking a CouponBean.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.bean.CouponBean;
import com.live.tv.mvp.base.BaseView;

public interface IAllCouponView extends BaseView {

    void onMyCoupon(CouponBean couponBean);
}
