/*
 * Stand-in for Boxing (com.bilibili.boxing), the image picker: where crops go, written from the
 * app's calls.
 */
package com.bilibili.boxing.utils;

import android.content.Context;

import java.io.File;

public class BoxingFileHelper {

    /**
     * The app's cache folder on external storage, or null when that storage is not available.
     */
    public static String getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir == null ? null : dir.getAbsolutePath();
    }
}
