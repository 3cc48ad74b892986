/*
 * View contract with two list methods: onGetClass takes ClassListBean items and onGetGoods takes
 * ClassByGoodsBean items.
 */
package com.live.tv.mvp.view.goods;

import com.live.tv.bean.ClassByGoodsBean;
import com.live.tv.bean.ClassListBean;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IClassView extends BaseView {

    void onGetClass(List<ClassListBean> classListBean);
    void onGetGoods(List<ClassByGoodsBean> classByGoodsBeans);

}
