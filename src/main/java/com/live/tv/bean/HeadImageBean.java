package com.live.tv.bean;

import java.util.List;

/**
 * Viewers of a live room (show_viewer): their count and the first ones.
 */
public class HeadImageBean {

    private String count;
    private List<ListBean> list;

    public String getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One viewer.
     */
    public static class ListBean {

        private String member_id;
        private String header_img;

        public String getMember_id() {
            return member_id;
        }

        public String getHeader_img() {
            return header_img;
        }
    }
}
