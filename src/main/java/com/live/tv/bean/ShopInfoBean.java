/*
 * Holds one shop's page data: owner member id, name, picture, description, location, three scores,
 * monthly sales, company name, business_img, contact phone, creation time, the follow flag and the
 * live id. Every field is a String set by parsing, with getters only.
 */
package com.live.tv.bean;

/**
 * A shop (merchants_info). merchants_star1 to 3 are its three scores; is_follow is compared as
 * text.
 */
public class ShopInfoBean {

    private String member_id;
    private String merchants_name;
    private String merchants_img;
    private String merchants_content;
    private String merchants_province;
    private String merchants_city;
    private String merchants_country;
    /**
     * The three scores are strings; showing them as numbers or stars needs parsing, and a score
     * missing from the answer is null.
     */
    private String merchants_star1;
    private String merchants_star2;
    private String merchants_star3;
    private String month_sales;
    private String company_name;
    private String business_img;
    private String contact_mobile;
    private String create_time;
    /**
     * is_follow is a text flag, so a check compares strings, and a null value matches no flag.
     */
    private String is_follow;
    /**
     * live_id is text like the field of the same name in ShoppingBean, where "0" marks a shop that
     * is not live.
     */
    private String live_id;

    public String getMember_id() {
        return member_id;
    }

    public String getMerchants_name() {
        return merchants_name;
    }

    public String getMerchants_img() {
        return merchants_img;
    }

    public String getMerchants_content() {
        return merchants_content;
    }

    public String getMerchants_province() {
        return merchants_province;
    }

    public String getMerchants_city() {
        return merchants_city;
    }

    public String getMerchants_country() {
        return merchants_country;
    }

    public String getMerchants_star1() {
        return merchants_star1;
    }

    public String getMerchants_star2() {
        return merchants_star2;
    }

    public String getMerchants_star3() {
        return merchants_star3;
    }

    public String getMonth_sales() {
        return month_sales;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getBusiness_img() {
        return business_img;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getLive_id() {
        return live_id;
    }
}
