package com.live.tv.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Objects kept in SharedPreferences as JSON.
 */
public class SPUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("live_tv", Context.MODE_PRIVATE);
    }

    /**
     * Saving null removes the key.
     */
    public static void saveObJ1(Context context, String key, Object value) {
        if (value == null) {
            sp(context).edit().remove(key).apply();
        } else {
            sp(context).edit().putString(key, new Gson().toJson(value)).apply();
        }
    }

    /**
     * The object saved under key, or null when there is none.
     */
    public static <T> T getObJ1(Context context, String key, Class<T> type) {
        return new Gson().fromJson(sp(context).getString(key, null), type);
    }
}
