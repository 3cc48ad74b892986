package com.live.tv.bean;

/**
 * One entry of the home category row (home_class).
 */
public class HomeClassItemBean {

    private String title;
    private String img;
    private String class_uuid;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getClass_uuid() {
        return class_uuid;
    }
}
