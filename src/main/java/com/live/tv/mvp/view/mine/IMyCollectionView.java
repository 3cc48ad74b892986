/*
 * Takes a MyCollectionBean through onCollection and a String message through onDelCollection.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.bean.MyCollectionBean;
import com.live.tv.mvp.base.BaseView;

public interface IMyCollectionView extends BaseView {

    void onCollection(MyCollectionBean myCollectionBean);


    void onDelCollection(String msg);
}
