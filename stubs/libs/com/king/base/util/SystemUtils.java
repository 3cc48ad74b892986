/*
 * Stand-in for com.king.base.util.SystemUtils (king's base library): the network check, written
 * from the app's calls.
 */
package com.king.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SystemUtils {

    /**
     * True when a network connection is up.
     */
    public static boolean isNetWorkActive(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
