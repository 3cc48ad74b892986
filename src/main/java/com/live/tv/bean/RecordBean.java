package com.live.tv.bean;

import java.io.Serializable;

/**
 * A recorded live or video: the header of merchants_live, or built on the client and handed to the
 * record player as the Serializable extra "RECORD_BEAN".
 */
public class RecordBean implements Serializable {

    private String live_id;
    private String user_id;
    private String title;
    private String lebel;
    private String address;
    private String watch_nums;
    private String play_img;
    private String play_address;
    private String room_id;
    private String qiniu_room_name;
    private String qiniu_token;
    private String date;

    public String getLive_id() {
        return live_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLebel() {
        return lebel;
    }

    public String getAddress() {
        return address;
    }

    public String getWatch_nums() {
        return watch_nums;
    }

    public String getPlay_img() {
        return play_img;
    }

    public void setPlay_img(String play_img) {
        this.play_img = play_img;
    }

    public String getPlay_address() {
        return play_address;
    }

    public void setPlay_address(String play_address) {
        this.play_address = play_address;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getQiniu_room_name() {
        return qiniu_room_name;
    }

    public String getQiniu_token() {
        return qiniu_token;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
