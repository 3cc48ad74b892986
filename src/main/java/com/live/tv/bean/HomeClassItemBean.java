package com.live.tv.bean;

/**
 * One entry of the home category row (home_class).
 */
public class HomeClassItemBean {

    private String title;
    private String img;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }
}
