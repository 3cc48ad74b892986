/*
 * Holds one page of anchor entries: a page number plus a list of nested ListBean records, each a
 * flat set of profile and live-room values. Every accessor reads or writes its field directly,
 * with no checks, conversion or copying, so a value set is exactly the value later read, null
 * included.
 */
package com.live.tv.bean;

import java.util.List;

public class AnchorListBean {

    /**
     * Defaults to 0 until setPage is called; nothing checks that it is positive or that it agrees
     * with the size of list.
     */
    private int page;
    /**
     * Stays null until setList is called, so callers must check for null before iterating; an
     * empty list and a missing one are different states.
     */
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's reference rather than a copy, so later edits to that list show up in this
     * bean too.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be created without an AnchorListBean; it shares its simple name
     * with LiveResultBean.ListBean, so code using both must qualify one.
     */
    public static class ListBean {

        private String username;
        private String header_img;
        private String member_id;
        private String signature;
        /**
         * The only numeric field here; it reads 0 when never set, which cannot be told apart from
         * a real 0, while LiveResultBean.ListBean keeps live_id as a String.
         */
        private int live_id;
        private String live_status;
        private String title;
        private String play_img;
        /**
         * Counts such as watch_nums and fans_count are Strings, so arithmetic or sorting needs
         * parsing that copes with null or non-numeric text; as text, "10" sorts before "9".
         */
        private String watch_nums;
        private String play_address;
        private String room_id;
        private String tv;
        private String fans_count;
        private String share_url;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHeader_img() {
            return header_img;
        }

        public void setHeader_img(String header_img) {
            this.header_img = header_img;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getLive_id() {
            return live_id;
        }

        public void setLive_id(int live_id) {
            this.live_id = live_id;
        }

        public String getLive_status() {
            return live_status;
        }

        public void setLive_status(String live_status) {
            this.live_status = live_status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPlay_img() {
            return play_img;
        }

        public void setPlay_img(String play_img) {
            this.play_img = play_img;
        }

        public String getWatch_nums() {
            return watch_nums;
        }

        public void setWatch_nums(String watch_nums) {
            this.watch_nums = watch_nums;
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

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getTv() {
            return tv;
        }

        public void setTv(String tv) {
            this.tv = tv;
        }

        public String getFans_count() {
            return fans_count;
        }

        public void setFans_count(String fans_count) {
            this.fans_count = fans_count;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }
}
