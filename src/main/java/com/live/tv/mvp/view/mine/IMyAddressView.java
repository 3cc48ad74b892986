/*
 * View contract taking a list of ReceiveAddressBean and String messages from three address steps:
 * setting a default, deleting and adding.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.bean.ReceiveAddressBean;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IMyAddressView extends BaseView {

    void onGetReceiveAddressView(List<ReceiveAddressBean> list);

    void onsetDefaultAddress(String msg);


    void onDelAddress(String msg);
    void onAddAddress(String msg);

}
