/*
 * Holds the list of a shop's videos; each entry carries its id, title, cover image, play url, date
 * and view count as strings.
 */
package com.live.tv.bean;

import java.util.List;

/**
 * The videos of a shop (video_list).
 */
public class VideoBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One video. watch_nums is raised on the client after each play.
     */
    public static class ListBean {

        private String video_id;
        private String title;
        private String video_img;
        private String url;
        private String date;
        private String watch_nums;

        public String getVideo_id() {
            return video_id;
        }

        public String getTitle() {
            return title;
        }

        public String getVideo_img() {
            return video_img;
        }

        public String getUrl() {
            return url;
        }

        public String getDate() {
            return date;
        }

        public String getWatch_nums() {
            return watch_nums;
        }

        /**
         * This is the only setter in the bean. The count stays text, so any raising happens in the
         * caller, and the new value lives only in this object.
         */
        public void setWatch_nums(String watch_nums) {
            this.watch_nums = watch_nums;
        }
    }
}
