package com.live.tv.bean;

/**
 * One banner of banner_list. b_type decides what jump holds: a web address, a category, a shop or a
 * goods.
 */
public class Banner {

    private String title;
    private String b_img;
    private String b_type;
    private String jump;

    public String getTitle() {
        return title;
    }

    public String getB_img() {
        return b_img;
    }

    public String getB_type() {
        return b_type;
    }

    public String getJump() {
        return jump;
    }
}
