package com.live.tv.bean;

/**
 * Summary shown when a live ends (live_end).
 */
public class EndLiveBean {

    private String username;
    private String header_img;
    private String watch_nums;
    /**
     * "1" when the user does not follow the anchor, "2" when he does.
     */
    private String is_follow;

    public String getUsername() {
        return username;
    }

    public String getHeader_img() {
        return header_img;
    }

    public String getWatch_nums() {
        return watch_nums;
    }

    public String getIs_follow() {
        return is_follow;
    }
}
