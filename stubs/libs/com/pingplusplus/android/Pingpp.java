/*
 * Stand-in for the Ping++ payment SDK (com.pingplusplus.android): the request code of
 * PaymentActivity.
 */
package com.pingplusplus.android;

public class Pingpp {

    /**
     * Clear of the app's other request codes (1, 2, 21, 22, 23, 48).
     */
    public static final int REQUEST_CODE_PAYMENT = 241;
}
