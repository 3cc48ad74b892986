/*
 * Carries one gift across screens through a Parcel. The protected constructor reads four strings
 * in the order writeToParcel writes them, and CREATOR ties the two together.
 */
package com.live.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One gift of gift_list. Passed to the gift dialog in a Parcelable list.
 */
public class GiftBeans implements Parcelable {

    private String gift_id;
    private String name;
    private String img;
    /**
     * gift_num stays text, so a caller that adds or compares counts must parse it.
     */
    private String gift_num;

    /**
     * The order gift_id, name, img, gift_num must match writeToParcel exactly; all four are
     * strings, so a swap would not be detected.
     */
    protected GiftBeans(Parcel in) {
        gift_id = in.readString();
        name = in.readString();
        img = in.readString();
        gift_num = in.readString();
    }

    public String getGift_id() {
        return gift_id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getGift_num() {
        return gift_num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gift_id);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeString(gift_num);
    }

    public static final Creator<GiftBeans> CREATOR = new Creator<GiftBeans>() {
        @Override
        public GiftBeans createFromParcel(Parcel in) {
            return new GiftBeans(in);
        }

        @Override
        public GiftBeans[] newArray(int size) {
            return new GiftBeans[size];
        }
    };
}
