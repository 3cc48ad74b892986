package com.live.tv.mvp.view.car;

import com.live.tv.bean.ConfirmOrderBean;
import com.live.tv.bean.ShopCartBean;
import com.live.tv.bean.ShowGoodsBean;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

/**
 * Shopping cart callbacks; the cart, suggestions and order each use their own bean type.
 */
public interface IShopCartView extends BaseView {

    void onGetShopCart(ShopCartBean shopCartBean);
    void onMaybeEnjoy(List<ShowGoodsBean.ShowGoods> list);

    void onAddPay(ConfirmOrderBean msg);
    void delShopCar(String msg);

    /**
     * numtype (0 plus, 1 minus), oneposition (the shop) and position (the goods in it) come back
     * as they were given to plusShopCar or minusShopCar.
     */
    void onRefreshShopCar(int numtype, int oneposition, int position, String msg);

}
