package com.live.tv.bean;

/**
 * Balance of the user (get_money).
 */
public class GETMONEYBean {

    private String money;

    public String getMoney() {
        return money;
    }
}
