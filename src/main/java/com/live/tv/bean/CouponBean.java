package com.live.tv.bean;

import java.util.List;

/**
 * The coupons of the user (my_coupon). confirm_coupon answers with the ListBean elements alone.
 */
public class CouponBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One coupon. value is the amount taken off; start_time and end_time are shown as given.
     */
    public static class ListBean {

        private String id;
        private String type;
        private String name;
        private String title;
        private String value;
        private String start_time;
        private String end_time;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
