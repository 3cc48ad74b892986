/*
 * Holds the id and the number of a new order, both strings read from the answer.
 */
package com.live.tv.bean;

/**
 * The order made by insertMallOrder.
 */
public class OkOrder {

    private String order_id;
    private String order_no;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no;
    }
}
