/*
 * Stand-in for the Ping++ payment SDK (com.pingplusplus.android): the payment screen. No payment
 * channel is reachable, so every charge comes back unpaid.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Started for a result with the charge (JSON) in the extra
 * "com.pingplusplus.android.PaymentActivity.CHARGE"; finishes at once with RESULT_OK and
 * "pay_result" = "fail".
 */
public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "fail"));
        finish();
    }
}
