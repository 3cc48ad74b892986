/*
 * Holds the shops a search found; each MerchantsListBean puts the shop's data and sales figures
 * beside its live's title, id, room and stream address. All values are strings with getters only.
 */
package com.live.tv.bean;

import java.util.List;

/**
 * Shops found by searchMerchants.
 */
public class ShoppingBean {

    private List<MerchantsListBean> merchants_list;

    public List<MerchantsListBean> getMerchants_list() {
        return merchants_list;
    }

    /**
     * One shop found, with its live room; live_id is "0" when the shop is not live.
     */
    public static class MerchantsListBean {

        private String member_id;
        private String merchants_name;
        private String merchants_img;
        private String merchants_content;
        /**
         * fans_count and total_sales are strings; compare or sort them only after parsing, since
         * as text "9" sorts after "10".
         */
        private String fans_count;
        private String total_sales;
        private String title;
        /**
         * A live check compares live_id with "0" as text; a null live_id, from a missing key, is
         * neither "0" nor a live id, so it needs testing first.
         */
        private String live_id;
        private String room_id;
        private String play_address;

        public String getMember_id() {
            return member_id;
        }

        public String getMerchants_name() {
            return merchants_name;
        }

        public String getMerchants_img() {
            return merchants_img;
        }

        public String getMerchants_content() {
            return merchants_content;
        }

        public String getFans_count() {
            return fans_count;
        }

        public String getTotal_sales() {
            return total_sales;
        }

        public String getTitle() {
            return title;
        }

        public String getLive_id() {
            return live_id;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getPlay_address() {
            return play_address;
        }
    }
}
