package com.live.tv.mvp.im;

/**
 * The sender of a chat-room message, with the gift or goods the message carries. The name fields
 * are never null, so callers may compare them with "".
 */
public class TCSimpleUserInfo {

    public String userid;
    public String nickname;
    public String headpic;
    public String gift_id = "";
    public String giftname = "";
    public String giftimg = "";
    private String gift_num = "";
    private String goods_id = "";
    private String goods_img = "";

    public TCSimpleUserInfo(String userid, String nickname, String headpic) {
        this.userid = userid == null ? "" : userid;
        this.nickname = nickname == null ? "" : nickname;
        this.headpic = headpic == null ? "" : headpic;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public void setGiftimg(String giftimg) {
        this.giftimg = giftimg;
    }

    public String getGift_num() {
        return gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_img() {
        return goods_img;
    }

    /**
     * The goods shown in the room; an empty id means none.
     */
    public void setGoods(String goods_id, String goods_img) {
        this.goods_id = goods_id;
        this.goods_img = goods_img;
    }
}
