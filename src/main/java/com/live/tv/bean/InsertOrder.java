/*
 * Builds an order request on the client in three levels: a top level with address, member and
 * coupons, a list of per-shop orders, and for each shop a list of goods lines, all filled only
 * through setters. No getters are declared, so nothing here reads the values back. Any field that
 * is never set stays null.
 */
package com.live.tv.bean;

import java.util.List;

/**
 * Request, never parsed: sent as the JSON of insertMallOrder, so the field names are the keys the
 * server reads.
 */
public class InsertOrder {

    private String address_id;
    private String member_id;
    /**
     * coupon_ids is one string rather than a list, so several coupons must be carried in that
     * single value.
     */
    private String coupon_ids;
    private List<OrderBeansBean> orderBeans;

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setCoupon_ids(String coupon_ids) {
        this.coupon_ids = coupon_ids;
    }

    /**
     * The list is stored as passed, not copied, so later changes the caller makes to it show up in
     * the request.
     */
    public void setOrderBeans(List<OrderBeansBean> orderBeans) {
        this.orderBeans = orderBeans;
    }

    /**
     * The order of one shop.
     */
    public static class OrderBeansBean {

        private String merchants_id;
        private String order_type;
        private String order_remark;
        private List<OrderGoodsBeansBean> orderGoodsBeans;

        public void setMerchants_id(String merchants_id) {
            this.merchants_id = merchants_id;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public void setOrder_remark(String order_remark) {
            this.order_remark = order_remark;
        }

        public void setOrderGoodsBeans(List<OrderGoodsBeansBean> orderGoodsBeans) {
            this.orderGoodsBeans = orderGoodsBeans;
        }

        /**
         * One goods line of the order.
         */
        public static class OrderGoodsBeansBean {

            private String goods_id;
            private String specification_id;
            /**
             * The count is text like every other field, matching how ConfirmOrderBean.GoodsBean
             * holds goods_num, seller and live_id.
             */
            private String goods_num;
            private String seller;
            private String live_id;

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setSpecification_id(String specification_id) {
                this.specification_id = specification_id;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public void setSeller(String seller) {
                this.seller = seller;
            }

            public void setLive_id(String live_id) {
                this.live_id = live_id;
            }
        }
    }
}
