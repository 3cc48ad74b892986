package com.live.tv.bean;

import java.util.List;

/**
 * The recharge record of the user (recharge_record).
 */
public class RechargeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One recharge: money paid, diamonds got, and when.
     */
    public static class DataBean {

        private String amount;
        private String meters;
        private String uptime;

        public String getAmount() {
            return amount;
        }

        public String getMeters() {
            return meters;
        }

        public String getUptime() {
            return uptime;
        }
    }
}
