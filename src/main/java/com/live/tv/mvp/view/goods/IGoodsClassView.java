/*
 * View contract with one method taking a GoodsHomeClass.
 */
package com.live.tv.mvp.view.goods;

import com.live.tv.bean.GoodsHomeClass;
import com.live.tv.mvp.base.BaseView;

public interface IGoodsClassView extends BaseView {

    void onGoodsHomeClass(GoodsHomeClass goodsHomeClass);

}
