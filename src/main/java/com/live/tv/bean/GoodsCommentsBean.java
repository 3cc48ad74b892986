/*
 * Holds one goods comment as four String values behind plain getters and setters. The mark field
 * is text too, so using it as a numeric rating needs parsing, and that parsing must handle null or
 * non-numeric input.
 */
package com.live.tv.bean;

public class GoodsCommentsBean {

    /**
     * 商品id
     * */
    private String goods_id;
    /**
     * 商品评分
     * */
    private String mark;
    /**
     * 商品语论
     * */
    private String comment_desc;
    /**
     * 商品图片
     * */
    private String img;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getComment_desc() {
        return comment_desc;
    }

    public void setComment_desc(String comment_desc) {
        this.comment_desc = comment_desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
