/*
 * Two methods take a GoodsBean with identical signatures, so an implementer tells the cases apart
 * only by which one is called.
 */
package com.live.tv.mvp.view;

import com.live.tv.bean.GoodsBean;
import com.live.tv.mvp.base.BaseView;

public interface IShopTypeGoodsView extends BaseView {

    void onGetGoods(GoodsBean goodsBean);
    void onGetMoreGoods(GoodsBean goodsBean);

}
