/*
 * Holds the user's merchant application as the answer gives it: contact and shop data, the shop's
 * province, city and country, the three picture URLs, and the application and deposit states.
 * Every field is a String with a getter only, the states included.
 */
package com.live.tv.bean;

/**
 * The merchant application of the user (material_info): the shop's data of step one, the pictures
 * of step two (URLs), apply_state ("0" not submitted, "1" under review) and the deposit
 * (deposit_state "0" unpaid, "1" paid).
 */
public class MaterialBean {

    private String contact_name;
    private String contact_mobile;
    private String merchants_name;
    private String merchants_address;
    private String business_number;
    private String merchants_province;
    private String merchants_city;
    private String merchants_country;
    private String business_img;
    private String idcard_front;
    private String idcard_back;
    /**
     * apply_state and deposit_state are text codes, so a check compares strings such as "1", not
     * numbers; a missing key leaves the field null, which matches none of the codes.
     */
    private String apply_state;
    private String deposit_state;
    private String deposit_price;

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public String getMerchants_name() {
        return merchants_name;
    }

    public String getMerchants_address() {
        return merchants_address;
    }

    public String getBusiness_number() {
        return business_number;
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

    public String getBusiness_img() {
        return business_img;
    }

    public String getIdcard_front() {
        return idcard_front;
    }

    public String getIdcard_back() {
        return idcard_back;
    }

    public String getApply_state() {
        return apply_state;
    }

    public String getDeposit_state() {
        return deposit_state;
    }

    public String getDeposit_price() {
        return deposit_price;
    }
}
