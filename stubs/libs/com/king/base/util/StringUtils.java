/*
 * Stand-in for com.king.base.util.StringUtils (king's base library): the blank check, written
 * from the app's calls.
 */
package com.king.base.util;

public class StringUtils {

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }
}
