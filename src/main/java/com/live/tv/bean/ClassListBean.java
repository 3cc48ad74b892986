/*
 * Read-only top category made of a uuid, a name and one template picture, all text and null when
 * absent.
 */
package com.live.tv.bean;

/**
 * A top category (parent_class).
 */
public class ClassListBean {

    private String class_uuid;
    private String class_name;
    private String template_img;

    public String getClass_uuid() {
        return class_uuid;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getTemplate_img() {
        return template_img;
    }
}
