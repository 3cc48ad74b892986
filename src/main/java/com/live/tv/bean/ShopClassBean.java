package com.live.tv.bean;

/**
 * A goods category of one shop (merchants_class).
 */
public class ShopClassBean {

    private String class_name;

    public String getClass_name() {
        return class_name;
    }
}
