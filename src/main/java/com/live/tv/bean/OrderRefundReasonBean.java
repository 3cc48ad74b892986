package com.live.tv.bean;

/**
 * A reason to pick for a refund (order_refund_reason).
 */
public class OrderRefundReasonBean {

    private String reason_name;

    public String getReason_name() {
        return reason_name;
    }
}
