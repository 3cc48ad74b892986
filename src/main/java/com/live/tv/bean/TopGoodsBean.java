/*
 * Wraps the searchGoods result as a list under goodsBean. Its entries carry the same five fields
 * as ShowGoodsBean.ShowGoods but are a separate type, so they cannot go straight into
 * GoodsHomeItemAdapter.
 */
package com.live.tv.bean;

import java.util.List;

/**
 * Goods found by searchGoods.
 */
public class TopGoodsBean {

    private List<GoodsBeanBean> goodsBean;

    public List<GoodsBeanBean> getGoodsBean() {
        return goodsBean;
    }

    /**
     * One goods found.
     */
    public static class GoodsBeanBean {

        private String goods_id;
        private String goods_name;
        private String goods_img;
        /**
         * Price and sales stay as the text the server sent; parse them before doing any
         * arithmetic.
         */
        private String goods_now_price;
        private String total_sales;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getGoods_now_price() {
            return goods_now_price;
        }

        public String getTotal_sales() {
            return total_sales;
        }
    }
}
