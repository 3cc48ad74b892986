package com.live.tv.util;

public class TCUtils {

    /**
     * A mainland mobile number: 11 digits, 1 then 3 to 9.
     */
    public static boolean isPhoneNumValid(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }
}
