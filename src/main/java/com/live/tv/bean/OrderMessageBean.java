package com.live.tv.bean;

import java.util.List;

/**
 * One page of order notices (User/message).
 */
public class OrderMessageBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One message and the goods of the order it is about.
     */
    public static class ListBean {

        private String intime;
        private String message;
        private GoodsBean goods;

        public String getIntime() {
            return intime;
        }

        public String getMessage() {
            return message;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        /**
         * The goods of the order.
         */
        public static class GoodsBean {

            private String order_no;
            private String goods_name;
            private String goods_img;

            public String getOrder_no() {
                return order_no;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }
        }
    }
}
