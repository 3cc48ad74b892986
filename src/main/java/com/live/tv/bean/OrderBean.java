/*
 * Holds one page of orders in a given state, grouped per shop: each ListBean is one shop's order
 * with its state, paid total, item count, shop data and parcel reference, and its OrderBeansBean
 * list holds the goods lines. Every value is a String set by parsing; there are no setters.
 */
package com.live.tv.bean;

import java.util.List;

/**
 * One page of orders of a state (queryOrderByState).
 */
public class OrderBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The order of one shop; order_state decides its buttons.
     */
    public static class ListBean {

        private String order_merchants_id;
        private String order_state;
        private String order_actual_price;
        /**
         * The field name is the key it is filled from, so it keeps its camel case among the
         * snake-case names.
         */
        private String totalNum;
        private String merchants_name;
        private String merchants_img;
        private String contact_mobile;
        /**
         * logistics_pinyin and logistics_no describe the order's parcel; OrderBeanNew carries the
         * same two fields for a single order.
         */
        private String logistics_pinyin;
        private String logistics_no;
        /**
         * A missing key leaves orderBeans null rather than empty, so a loop over it needs a null
         * check first.
         */
        private List<OrderBeansBean> orderBeans;

        public String getOrder_merchants_id() {
            return order_merchants_id;
        }

        public String getOrder_state() {
            return order_state;
        }

        public String getOrder_actual_price() {
            return order_actual_price;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public String getMerchants_name() {
            return merchants_name;
        }

        public String getMerchants_img() {
            return merchants_img;
        }

        public String getContact_mobile() {
            return contact_mobile;
        }

        public String getLogistics_pinyin() {
            return logistics_pinyin;
        }

        public String getLogistics_no() {
            return logistics_no;
        }

        public List<OrderBeansBean> getOrderBeans() {
            return orderBeans;
        }

        /**
         * One goods line of the order.
         */
        public static class OrderBeansBean {

            private String goods_name;
            private String goods_img;
            private String goods_num;
            /**
             * A goods line has no goods price of its own; specification_price is the only price it
             * carries.
             */
            private String specification_img;
            private String specification_names;
            private String specification_price;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getSpecification_img() {
                return specification_img;
            }

            public String getSpecification_names() {
                return specification_names;
            }

            public String getSpecification_price() {
                return specification_price;
            }
        }
    }
}
