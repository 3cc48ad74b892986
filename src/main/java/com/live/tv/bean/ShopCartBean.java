/*
 * Holds the user's cart as a list of shops, each ValidDataBean giving a shop's name and picture
 * and its GoodsBean cart lines. The only setter is the one on goods_num, so the quantity is the
 * one value changed in place on the client.
 */
package com.live.tv.bean;

import java.util.List;

/**
 * The cart of the user (getShopCars), grouped by shop.
 */
public class ShopCartBean {

    private List<ValidDataBean> valid_data;

    public List<ValidDataBean> getValid_data() {
        return valid_data;
    }

    /**
     * The cart lines of one shop.
     */
    public static class ValidDataBean {

        private String merchants_name;
        private String merchants_img;
        private List<GoodsBean> goods;

        public String getMerchants_name() {
            return merchants_name;
        }

        public String getMerchants_img() {
            return merchants_img;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * One cart line. goods_num is changed on the client by plus and minus; it and
         * goods_now_price are parsed as numbers.
         */
        public static class GoodsBean {

            private String car_id;
            private String goods_id;
            private String goods_name;
            private String goods_img;
            /**
             * goods_now_price stays a string; a line total is price times quantity after parsing
             * both, for example "12.50" and "2" give 25.00.
             */
            private String goods_now_price;
            private String goods_num;
            private String specification_names;

            public String getCar_id() {
                return car_id;
            }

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

            public String getGoods_num() {
                return goods_num;
            }

            /**
             * Takes the new quantity as text, so a caller that adds or removes one parses the old
             * value, changes it and stores it back: "3" plus one is stored as "4".
             */
            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getSpecification_names() {
                return specification_names;
            }
        }
    }
}
