/*
 * Read-only list of a category's goods. The rows have the same fields as a shop goods row, but the
 * list sits in goodsBean instead of list.
 */
package com.live.tv.bean;

import java.util.List;

/**
 * The goods of one category (class_goods).
 */
public class GoodsHomeClass {

    /**
     * Null when the reply omits goodsBean, since nothing initialises it.
     */
    private List<GoodsBeanBean> goodsBean;

    public List<GoodsBeanBean> getGoodsBean() {
        return goodsBean;
    }

    /**
     * One goods of the category.
     */
    public static class GoodsBeanBean {

        private String goods_id;
        private String goods_name;
        private String goods_img;
        /**
         * Prices are text, so a non-numeric value only fails where a caller parses it.
         */
        private String goods_now_price;
        private String goods_origin_price;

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

        public String getGoods_origin_price() {
            return goods_origin_price;
        }
    }
}
