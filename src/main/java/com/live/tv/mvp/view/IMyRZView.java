/*
 * Extends BaseView with methods that take image lists, a MaterialBean, plain String messages, and
 * a payment result as either of two bean types.
 */
package com.live.tv.mvp.view;

import com.live.tv.bean.MaterialBean;
import com.live.tv.bean.PayBean;
import com.live.tv.bean.PingPayBean;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IMyRZView extends BaseView {


    void onImg(List<String> imgs);

    void onMaterial_info(MaterialBean materialBean);

    void SaveUserCenter(String msg);

    void onString(String msg);

    /**
     * onOrdersPay is overloaded: the argument's static type, PayBean or PingPayBean, picks the
     * method at compile time, so an untyped null argument would not compile.
     */
    void onOrdersPay(PayBean msg);

    void onOrdersPay(PingPayBean msg);


}
