/*
 * Read-only sub-category row whose fields are only read back, never set here. class_img and
 * template_img are two separate picture fields kept side by side.
 */
package com.live.tv.bean;

/**
 * A sub-category of one category (seed_class).
 */
public class ClassByGoodsBean {

    private String class_uuid;
    private String class_name;
    private String class_img;
    private String template_img;

    public String getClass_uuid() {
        return class_uuid;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getClass_img() {
        return class_img;
    }

    public String getTemplate_img() {
        return template_img;
    }
}
