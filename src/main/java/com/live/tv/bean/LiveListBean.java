/*
 * Holds the answer listing the anchors' lives, one ListBean per live with the anchor's member id,
 * name and header picture beside the live's own fields. There are only getters, so each value is
 * what parsing the answer put there, and a key missing from the answer leaves its field null.
 */
package com.live.tv.bean;

import java.util.List;

/**
 * The lives of the anchors (anchor_live_list).
 */
public class LiveListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One live with its anchor and the Qiniu room it plays in.
     */
    public static class ListBean {

        private String live_id;
        private String member_id;
        private String username;
        private String header_img;
        private String title;
        private String play_img;
        private String play_address;
        private String room_id;
        /**
         * qiniu_room_name and qiniu_token go together as the Qiniu room and the token for it; they
         * match the fields of the same names in LookLiveBean and RecordBean.
         */
        private String qiniu_room_name;
        private String qiniu_token;
        private String watch_nums;
        private String share_url;

        public String getLive_id() {
            return live_id;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getUsername() {
            return username;
        }

        public String getHeader_img() {
            return header_img;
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

        public String getQiniu_room_name() {
            return qiniu_room_name;
        }

        public String getQiniu_token() {
            return qiniu_token;
        }

        public String getWatch_nums() {
            return watch_nums;
        }

        public String getShare_url() {
            return share_url;
        }
    }
}
