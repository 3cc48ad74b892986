package com.live.tv.bean;

/**
 * The anchor of a live room (get_live_info).
 */
public class ZBinfo {

    private String header_img;
    private String room_id;
    /**
     * 1 when the user does not follow the anchor, 2 when he does.
     */
    private int is_follow;

    public String getHeader_img() {
        return header_img;
    }

    public String getRoom_id() {
        return room_id;
    }

    public int getIs_follow() {
        return is_follow;
    }
}
