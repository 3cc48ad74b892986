/*
 * Stand-in for com.king.base.util.LogUtils (king's base library): logging under one tag, written
 * from the app's calls.
 */
package com.king.base.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
