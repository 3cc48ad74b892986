/*
 * Holds the full view of one order: shop data, the delivery address in parts, the remark, the
 * price parts, four timestamps, the parcel and the goods lines. It is the single-order counterpart
 * of OrderBean.ListBean and uses the same field names where both have a field; like it, it has
 * only getters, so every value is what parsing put there.
 */
package com.live.tv.bean;

import java.util.List;

/**
 * One order with its goods, address, prices, times and parcel (queryOrderView).
 */
public class OrderBeanNew {

    private String order_merchants_id;
    private String order_no;
    private String order_state;
    private String merchants_name;
    private String merchants_img;
    private String contact_mobile;
    private String address_name;
    private String address_mobile;
    /**
     * The address comes in the same parts as ReceiveAddressBean, so showing it in one line means
     * joining province, city, country and detail.
     */
    private String address_province;
    private String address_city;
    private String address_country;
    private String address_detailed;
    private String order_remark;
    /**
     * The four price parts arrive as separate strings and none is worked out here; to compute with
     * them, each must first be parsed as a number.
     */
    private String goods_price;
    private String express_price;
    private String coupon_price;
    private String order_actual_price;
    /**
     * The four times are kept as text in the answer's own form; nothing here turns them into
     * dates.
     */
    private String create_time;
    private String pay_time;
    private String send_time;
    private String end_time;
    /**
     * logistics_name sits beside the two parcel fields that OrderBean.ListBean also has.
     */
    private String logistics_name;
    private String logistics_pinyin;
    private String logistics_no;
    private List<OrderBeansBean> orderBeans;

    public String getOrder_merchants_id() {
        return order_merchants_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_state() {
        return order_state;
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

    public String getAddress_name() {
        return address_name;
    }

    public String getAddress_mobile() {
        return address_mobile;
    }

    public String getAddress_province() {
        return address_province;
    }

    public String getAddress_city() {
        return address_city;
    }

    public String getAddress_country() {
        return address_country;
    }

    public String getAddress_detailed() {
        return address_detailed;
    }

    public String getOrder_remark() {
        return order_remark;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getExpress_price() {
        return express_price;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public String getOrder_actual_price() {
        return order_actual_price;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getLogistics_name() {
        return logistics_name;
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

        /**
         * order_goods_id names this line within the order and goods_id the goods itself; the goods
         * lines of OrderBean have neither.
         */
        private String order_goods_id;
        private String goods_id;
        private String goods_name;
        private String goods_img;
        /**
         * goods_num and specification_price are strings; a line total needs both parsed, for
         * example "2" and "9.90" give 19.80.
         */
        private String goods_num;
        private String specification_img;
        private String specification_names;
        private String specification_price;

        public String getOrder_goods_id() {
            return order_goods_id;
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
