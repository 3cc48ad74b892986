/*
 * Read-only model of one page of refund orders. No setter or constructor is declared, so each
 * field keeps what the response parser puts in it and stays null for any key the reply leaves out.
 */
package com.live.tv.bean;

import java.util.List;

/**
 * One page of refund orders from refund_order. refund_order_view answers with a single ListBean.
 */
public class AfterSaleDetailBean {

    /**
     * Null, not empty, when the reply carries no list key, since nothing here initialises it.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One refund order. Every value is text; refund_state is compared as text and update_time is
     * shown as given.
     */
    public static class ListBean {

        private String refund_id;
        private String refund_no;
        private String refund_state;
        private String refund_reason;
        /**
         * Price and count arrive as text, so any arithmetic needs parsing first, and a non-numeric
         * or null value fails only where a caller parses it.
         */
        private String refund_price;
        private String refund_count;
        private String create_time;
        private String update_time;
        /**
         * Shop and goods name and picture sit flat on each refund row, so one row holds everything
         * needed to show a refund without a second lookup.
         */
        private String merchants_name;
        private String merchants_img;
        private String goods_name;
        private String goods_img;
        /**
         * The chosen specification's names and price are kept as plain text, exactly as the server
         * sends them.
         */
        private String specification_names;
        private String specification_price;

        public String getRefund_id() {
            return refund_id;
        }

        public String getRefund_no() {
            return refund_no;
        }

        public String getRefund_state() {
            return refund_state;
        }

        public String getRefund_reason() {
            return refund_reason;
        }

        public String getRefund_price() {
            return refund_price;
        }

        public String getRefund_count() {
            return refund_count;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getMerchants_name() {
            return merchants_name;
        }

        public String getMerchants_img() {
            return merchants_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getSpecification_names() {
            return specification_names;
        }

        public String getSpecification_price() {
            return specification_price;
        }
    }
}
