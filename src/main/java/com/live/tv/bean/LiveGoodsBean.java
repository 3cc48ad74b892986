/*
 * Carries a live-room goods across screens in a Parcel. The protected constructor reads six
 * strings in the order writeToParcel writes them, and CREATOR builds instances and arrays from
 * that.
 */
package com.live.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A goods offered in a live room (live_goods). Passed to the goods dialog in a Parcelable list.
 */
public class LiveGoodsBean implements Parcelable {

    private String goods_id;
    private String goods_name;
    private String goods_img;
    private String goods_now_price;
    private String goods_origin_price;
    /**
     * "1" for the goods pinned by the anchor.
     */
    private String is_top;

    /**
     * All six fields are strings, so a swapped read, such as price before name, would go unnoticed
     * and show wrong values.
     */
    protected LiveGoodsBean(Parcel in) {
        goods_id = in.readString();
        goods_name = in.readString();
        goods_img = in.readString();
        goods_now_price = in.readString();
        goods_origin_price = in.readString();
        // is_top is read last because it is written last; a new field must go in the same place in
        // both methods.
        is_top = in.readString();
    }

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

    public String getGoods_origin_price() {
        return goods_origin_price;
    }

    public String getIs_top() {
        return is_top;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing in this bean is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_id);
        dest.writeString(goods_name);
        dest.writeString(goods_img);
        dest.writeString(goods_now_price);
        dest.writeString(goods_origin_price);
        dest.writeString(is_top);
    }

    public static final Creator<LiveGoodsBean> CREATOR = new Creator<LiveGoodsBean>() {
        @Override
        public LiveGoodsBean createFromParcel(Parcel in) {
            return new LiveGoodsBean(in);
        }

        @Override
        public LiveGoodsBean[] newArray(int size) {
            return new LiveGoodsBean[size];
        }
    };
}
