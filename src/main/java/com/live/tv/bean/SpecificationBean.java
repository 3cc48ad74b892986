package com.live.tv.bean;

/**
 * Stock and price of the chosen specification (get_specification), passed on over EventBus to the
 * cart dialog. specification_id is "" until an option of every group is chosen; till then price
 * and stock are those of the specifications the chosen options still allow.
 */
public class SpecificationBean {

    private String specification_id;
    private String specification_price;
    private String specification_stock;

    public String getSpecification_id() {
        return specification_id;
    }

    public String getSpecification_price() {
        return specification_price;
    }

    public String getSpecification_stock() {
        return specification_stock;
    }
}
