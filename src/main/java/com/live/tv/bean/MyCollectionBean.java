/*
 * Holds one page of collected goods, each with its collect id, goods id, name, picture and current
 * price, all strings set only by parsing.
 */
package com.live.tv.bean;

import java.util.List;

/**
 * One page of the goods the user collected (collect).
 */
public class MyCollectionBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One collected goods; collect_id names it to del_collect.
     */
    public static class ListBean {
        /**
         * Not the same as goods_id: this one names the collection entry, goods_id the goods it
         * points to.
         */
        private String collect_id;
        private String goods_id;
        private String goods_name;
        private String goods_img;
        private String goods_now_price;

        public String getCollect_id() {
            return collect_id;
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
    }
}
