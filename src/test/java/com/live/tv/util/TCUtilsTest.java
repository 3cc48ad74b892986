/*
 * Pins TCUtils.isPhoneNumValid on samples: eleven-digit numbers starting 13 and 19 pass; a 12
 * prefix, ten or twelve digits, a letter or the empty string fail.
 */
package com.live.tv.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TCUtilsTest {

    @Test
    public void mainlandMobileNumbersOnly() {
        assertTrue(TCUtils.isPhoneNumValid("13800138000"));
        assertTrue(TCUtils.isPhoneNumValid("19912345678"));
        assertFalse(TCUtils.isPhoneNumValid("12800138000"));
        assertFalse(TCUtils.isPhoneNumValid("1380013800"));
        assertFalse(TCUtils.isPhoneNumValid("138001380001"));
        assertFalse(TCUtils.isPhoneNumValid("1380013800a"));
        assertFalse(TCUtils.isPhoneNumValid(""));
    }
}
