/*
 * Stand-in for UMeng social share (com.umeng.socialize): the app's package name, written from the
 * app's calls.
 */
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    private static Context context;

    /**
     * Called by UMShareAPI.get.
     */
    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static String getPackageName() {
        return context.getPackageName();
    }
}
