/*
 * Holds one page of live-room entries: a page number and a list of nested ListBean records. Each
 * record is a flat set of String values describing a room, its owner, stream addresses, times,
 * counters and location. Every accessor reads or writes its field directly, with no checks,
 * parsing or copying, so values come back exactly as they were set, null included. The wrapper has
 * the same page-and-list shape as AnchorListBean, but its entry type is a separate class with many
 * more fields.
 */
package com.live.tv.bean;

import java.util.List;

public class LiveResultBean {

    /**
     * Defaults to 0 before setPage runs; it is not derived from list, and nothing keeps the two in
     * step.
     */
    private int page;
    /**
     * Null until setList is called, so callers must check for null before iterating; an empty list
     * means a page with no entries, not a missing one.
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
     * Keeps the given list reference and does not check for duplicate entries. Edits made later
     * through the caller's list or through getList change what this bean holds.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A static nested class distinct from AnchorListBean.ListBean despite the same simple name, so
     * code that uses both must qualify at least one.
     */
    public static class ListBean {

        /**
         * AnchorListBean.ListBean stores live_id as an int, but this record keeps it as a String.
         * Passing ids between the two therefore needs parsing, which fails on null or non-numeric
         * text.
         */
        private String live_id;
        private String play_img;
        private String title;
        private String username;
        private String watch_nums;
        private String header_img;
        private String member_id;
        private String merchants_name;
        private String user_id;
        /**
         * The lebel and live_tag fields are free text; no fixed set of allowed values is enforced
         * here.
         */
        private String lebel;
        private String live_tag;
        /**
         * The push_flow_address, play_address and play_address_m3u8 fields are set independently.
         * Nothing here ties them to one stream or ensures that any of them is present.
         */
        private String push_flow_address;
        private String play_address;
        private String play_address_m3u8;
        /**
         * The start_time, end_time, live_time, intime, date and uptime fields are free text with
         * no enforced format. Ordering or comparing them needs parsing first; a plain string
         * comparison only works if every value shares one fixed-width layout.
         */
        private String start_time;
        private String end_time;
        private String stream_key;
        private String live_status;
        private String live_time;
        private String room_id;
        /**
         * The nums, watch_nums, light_up_count, zan and live_money fields are Strings, so sums or
         * sorting need parsing first; as text, "100" sorts before "99".
         */
        private String nums;
        private String light_up_count;
        private String intime;
        private String date;
        private String uptime;
        /**
         * Flags such as is_offline and is_normal_exit are Strings rather than booleans. Callers must
         * compare text, and a null value counts as neither true nor false.
         */
        private String is_offline;
        private String share;
        private String qrcode_path;
        private String zan;
        private String lag;
        private String log;
        /**
         * The sheng, shi, qu, address, location, lag and log fields are separate, with no rule
         * linking them, so updating one leaves the others as they were.
         */
        private String sheng;
        private String shi;
        private String qu;
        /**
         * The livewindow_type and category_id fields are Strings with no allowed range enforced,
         * so code that branches on them must handle null and unexpected text.
         */
        private String livewindow_type;
        private String address;
        private String category_id;
        private String qiniu_room_id;
        private String qiniu_room_name;
        private String qiniu_token;
        private String is_normal_exit;
        private String tuijian_pc;
        private String location;
        /**
         * The pc_nums and pc_watch_nums fields are held apart from nums and watch_nums. Nothing
         * derives one pair from the other or checks that they agree.
         */
        private String pc_nums;
        private String pc_watch_nums;
        private String live_money;

        public String getLive_id() {
            return live_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public String getPlay_img() {
            return play_img;
        }

        public void setPlay_img(String play_img) {
            this.play_img = play_img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWatch_nums() {
            return watch_nums;
        }

        public void setWatch_nums(String watch_nums) {
            this.watch_nums = watch_nums;
        }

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

        public String getMerchants_name() {
            return merchants_name;
        }

        public void setMerchants_name(String merchants_name) {
            this.merchants_name = merchants_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getLebel() {
            return lebel;
        }

        public void setLebel(String lebel) {
            this.lebel = lebel;
        }

        public String getLive_tag() {
            return live_tag;
        }

        public void setLive_tag(String live_tag) {
            this.live_tag = live_tag;
        }

        public String getPush_flow_address() {
            return push_flow_address;
        }

        public void setPush_flow_address(String push_flow_address) {
            this.push_flow_address = push_flow_address;
        }

        public String getPlay_address() {
            return play_address;
        }

        public void setPlay_address(String play_address) {
            this.play_address = play_address;
        }

        public String getPlay_address_m3u8() {
            return play_address_m3u8;
        }

        public void setPlay_address_m3u8(String play_address_m3u8) {
            this.play_address_m3u8 = play_address_m3u8;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getStream_key() {
            return stream_key;
        }

        public void setStream_key(String stream_key) {
            this.stream_key = stream_key;
        }

        public String getLive_status() {
            return live_status;
        }

        public void setLive_status(String live_status) {
            this.live_status = live_status;
        }

        public String getLive_time() {
            return live_time;
        }

        public void setLive_time(String live_time) {
            this.live_time = live_time;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getNums() {
            return nums;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public String getLight_up_count() {
            return light_up_count;
        }

        public void setLight_up_count(String light_up_count) {
            this.light_up_count = light_up_count;
        }

        public String getIntime() {
            return intime;
        }

        public void setIntime(String intime) {
            this.intime = intime;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getUptime() {
            return uptime;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }

        public String getIs_offline() {
            return is_offline;
        }

        public void setIs_offline(String is_offline) {
            this.is_offline = is_offline;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getZan() {
            return zan;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }

        public String getQrcode_path() {
            return qrcode_path;
        }

        public void setQrcode_path(String qrcode_path) {
            this.qrcode_path = qrcode_path;
        }

        public String getLog() {
            return log;
        }

        public void setLog(String log) {
            this.log = log;
        }

        public String getLag() {
            return lag;
        }

        public void setLag(String lag) {
            this.lag = lag;
        }

        public String getSheng() {
            return sheng;
        }

        public void setSheng(String sheng) {
            this.sheng = sheng;
        }

        public String getShi() {
            return shi;
        }

        public void setShi(String shi) {
            this.shi = shi;
        }

        public String getQu() {
            return qu;
        }

        public void setQu(String qu) {
            this.qu = qu;
        }

        public String getLivewindow_type() {
            return livewindow_type;
        }

        public void setLivewindow_type(String livewindow_type) {
            this.livewindow_type = livewindow_type;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getQiniu_room_id() {
            return qiniu_room_id;
        }

        public void setQiniu_room_id(String qiniu_room_id) {
            this.qiniu_room_id = qiniu_room_id;
        }

        public String getQiniu_room_name() {
            return qiniu_room_name;
        }

        public void setQiniu_room_name(String qiniu_room_name) {
            this.qiniu_room_name = qiniu_room_name;
        }

        public String getQiniu_token() {
            return qiniu_token;
        }

        public void setQiniu_token(String qiniu_token) {
            this.qiniu_token = qiniu_token;
        }

        public String getIs_normal_exit() {
            return is_normal_exit;
        }

        public void setIs_normal_exit(String is_normal_exit) {
            this.is_normal_exit = is_normal_exit;
        }

        public String getTuijian_pc() {
            return tuijian_pc;
        }

        public void setTuijian_pc(String tuijian_pc) {
            this.tuijian_pc = tuijian_pc;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getPc_nums() {
            return pc_nums;
        }

        public void setPc_nums(String pc_nums) {
            this.pc_nums = pc_nums;
        }

        public String getPc_watch_nums() {
            return pc_watch_nums;
        }

        public void setPc_watch_nums(String pc_watch_nums) {
            this.pc_watch_nums = pc_watch_nums;
        }

        public String getLive_money() {
            return live_money;
        }

        public void setLive_money(String live_money) {
            this.live_money = live_money;
        }
    }
}
