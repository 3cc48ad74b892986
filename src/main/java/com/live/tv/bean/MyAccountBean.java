/*
 * Holds the user's balance and the recharge offers in one answer: amount is the balance as text,
 * and list gives one ListBean per offer.
 */
package com.live.tv.bean;

import java.util.List;

/**
 * Balance and recharge price list (price_list).
 */
public class MyAccountBean {

    private String amount;
    private List<ListBean> list;

    public String getAmount() {
        return amount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One recharge offer: price paid, diamonds got and the bonus.
     */
    public static class ListBean {

        private String price_list_id;
        private String price;
        private String diamond;
        /**
         * zeng sits next to the diamonds bought as the offer's bonus; like price and diamond it
         * stays a string.
         */
        private String zeng;

        public String getPrice_list_id() {
            return price_list_id;
        }

        public String getPrice() {
            return price;
        }

        public String getDiamond() {
            return diamond;
        }

        public String getZeng() {
            return zeng;
        }
    }
}
