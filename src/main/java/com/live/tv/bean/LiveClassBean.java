/*
 * Read-only live category made of a tag, a picture and an id, all text and null for any key the
 * reply leaves out.
 */
package com.live.tv.bean;

/**
 * A live category (live_class).
 */
public class LiveClassBean {

    private String tag;
    private String img;
    private String live_class_id;

    public String getTag() {
        return tag;
    }

    public String getImg() {
        return img;
    }

    public String getLive_class_id() {
        return live_class_id;
    }
}
