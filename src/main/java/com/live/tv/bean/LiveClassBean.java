package com.live.tv.bean;

/**
 * A live category (live_class).
 */
public class LiveClassBean {

    private String tag;
    private String img;

    public String getTag() {
        return tag;
    }

    public String getImg() {
        return img;
    }
}
