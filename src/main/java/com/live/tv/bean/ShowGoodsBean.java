package com.live.tv.bean;

import java.util.List;

/**
 * A category of the mall home with its goods (showGoods). class_color is a colour for
 * Color.parseColor.
 */
public class ShowGoodsBean {

    private String class_name;
    private String class_color;
    private List<ShowGoods> show_goods;

    public String getClass_name() {
        return class_name;
    }

    public String getClass_color() {
        return class_color;
    }

    public List<ShowGoods> getShow_goods() {
        return show_goods;
    }

    /**
     * One goods of the mall home; maybeEnjoy answers with these alone.
     */
    public static class ShowGoods {

        private String goods_id;
        private String goods_name;
        private String goods_img;
        private String goods_now_price;
        private String total_sales;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getGoods_now_price() {
            return goods_now_price;
        }

        public String getTotal_sales() {
            return total_sales;
        }
    }
}
