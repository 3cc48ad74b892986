package com.live.tv.bean;

import java.util.List;

/**
 * One page of the shops the user follows (user_follow).
 */
public class FollowBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One followed shop.
     */
    public static class ListBean {

        private String follow_id;
        private String merchants_name;
        private String merchants_img;
        private String merchants_content;
        private String month_sales;

        public String getFollow_id() {
            return follow_id;
        }

        public String getMerchants_name() {
            return merchants_name;
        }

        public String getMerchants_img() {
            return merchants_img;
        }

        public String getMerchants_content() {
            return merchants_content;
        }

        public String getMonth_sales() {
            return month_sales;
        }
    }
}
