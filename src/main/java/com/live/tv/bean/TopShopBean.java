/*
 * Holds one shop entry as six String values behind plain getters and setters, with no validation
 * or conversion, so null or empty text passes straight through.
 */
package com.live.tv.bean;

/**
 * 顶部商家数据
 * */
public class TopShopBean {
    private String member_id;
    private String merchants_img;
    /**
     * Here live_id and room_id are Strings, while AnchorListBean.ListBean keeps live_id as an int,
     * so moving ids between them needs parsing that copes with null or non-numeric text.
     */
    private String live_id;
    private String merchants_name;
    private String room_id;
    private String play_address;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMerchants_img() {
        return merchants_img;
    }

    public void setMerchants_img(String merchants_img) {
        this.merchants_img = merchants_img;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getMerchants_name() {
        return merchants_name;
    }

    public void setMerchants_name(String merchants_name) {
        this.merchants_name = merchants_name;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getPlay_address() {
        return play_address;
    }

    public void setPlay_address(String play_address) {
        this.play_address = play_address;
    }
}
