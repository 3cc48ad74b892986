package com.live.tv.bean;

import java.util.List;

/**
 * One page of past lives (playback_list): the total count and the entries.
 */
public class BackLiveBean {

    private String count;
    private List<ListBean> list;

    public String getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One recorded live; url is the replay address.
     */
    public static class ListBean {

        private String title;
        private String play_img;
        private String play_number;
        private String date;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getPlay_img() {
            return play_img;
        }

        public String getPlay_number() {
            return play_number;
        }

        public String getDate() {
            return date;
        }

        public String getUrl() {
            return url;
        }
    }
}
