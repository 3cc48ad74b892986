package com.live.tv.bean;

import java.util.List;

/**
 * One order with its goods (queryOrderView).
 */
public class OrderBeanNew {

    private String order_merchants_id;
    private List<OrderBeansBean> orderBeans;

    public String getOrder_merchants_id() {
        return order_merchants_id;
    }

    public List<OrderBeansBean> getOrderBeans() {
        return orderBeans;
    }

    /**
     * One goods line of the order.
     */
    public static class OrderBeansBean {

        private String order_goods_id;
        private String goods_name;
        private String goods_img;
        private String goods_num;
        private String specification_img;
        private String specification_names;
        private String specification_price;

        public String getOrder_goods_id() {
            return order_goods_id;
        }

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
