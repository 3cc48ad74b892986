/*
 * Holds the answer listing the lives of one tag: a list of ListBean entries, each with a live's
 * ids, title, cover picture, stream address, room, share link and viewer count. There are only
 * getters, so every value is what parsing the answer put there.
 */
package com.live.tv.bean;

import java.util.List;

/**
 * The lives of one tag (tag_live_list).
 */
public class LiveHomeClass {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One live.
     */
    public static class ListBean {

        private String live_id;
        private String user_id;
        private String title;
        private String play_img;
        private String play_address;
        private String room_id;
        private String share_url;
        /**
         * The viewer count is a String like every other field here; it must be parsed before any
         * arithmetic or numeric sorting.
         */
        private String watch_nums;

        public String getLive_id() {
            return live_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPlay_img() {
            return play_img;
        }

        public String getPlay_address() {
            return play_address;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getWatch_nums() {
            return watch_nums;
        }
    }
}
