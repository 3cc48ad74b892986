/*
 * Carries a user's profile, follow and application state and activity counters, all as strings,
 * and lets them travel between components as a Parcel. The parcel constructor and writeToParcel
 * must handle the fields in exactly the same order, since a Parcel holds no names: swapping two
 * writes would swap the values read back without any error. No field has a setter, so an instance
 * does not change once it is parsed or unparcelled.
 */
package com.live.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's page (user_info / other_center). Handed to the viewer dialog as a Parcelable argument.
 * The counters are compared with "0" as text; sex is "1" or "2".
 */
public class UserCenterBean implements Parcelable {

    private String ID;
    private String member_id;
    private String hx_username;
    private String username;
    private String header_img;
    private String sex;
    private String signature;
    private String address;
    private String phone;
    private String qq_openid;
    private String wx_openid;
    private String is_follow;
    private String apply_state;
    private String give_count;
    private String live_count;
    private String wait_count;
    private String seed_count;
    private String receive_count;
    private String assessment_count;

    /**
     * Reads the nineteen strings in the order writeToParcel wrote them, so a field added to the
     * class needs a line here and one there at the same position. readString gives back null for a
     * field that was written as null, so absent values survive the trip.
     */
    protected UserCenterBean(Parcel in) {
        ID = in.readString();
        member_id = in.readString();
        hx_username = in.readString();
        username = in.readString();
        header_img = in.readString();
        sex = in.readString();
        signature = in.readString();
        address = in.readString();
        phone = in.readString();
        qq_openid = in.readString();
        wx_openid = in.readString();
        is_follow = in.readString();
        apply_state = in.readString();
        give_count = in.readString();
        live_count = in.readString();
        wait_count = in.readString();
        seed_count = in.readString();
        receive_count = in.readString();
        assessment_count = in.readString();
    }

    public String getID() {
        return ID;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getHx_username() {
        return hx_username;
    }

    public String getUsername() {
        return username;
    }

    public String getHeader_img() {
        return header_img;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getQq_openid() {
        return qq_openid;
    }

    public String getWx_openid() {
        return wx_openid;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getApply_state() {
        return apply_state;
    }

    public String getGive_count() {
        return give_count;
    }

    public String getLive_count() {
        return live_count;
    }

    public String getWait_count() {
        return wait_count;
    }

    public String getSeed_count() {
        return seed_count;
    }

    public String getReceive_count() {
        return receive_count;
    }

    public String getAssessment_count() {
        return assessment_count;
    }

    /**
     * No file descriptors are written, so the flags stay 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is unused; every field is written as a string, null included, in the order the
        // constructor reads them.
        dest.writeString(ID);
        dest.writeString(member_id);
        dest.writeString(hx_username);
        dest.writeString(username);
        dest.writeString(header_img);
        dest.writeString(sex);
        dest.writeString(signature);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeString(qq_openid);
        dest.writeString(wx_openid);
        dest.writeString(is_follow);
        dest.writeString(apply_state);
        dest.writeString(give_count);
        dest.writeString(live_count);
        dest.writeString(wait_count);
        dest.writeString(seed_count);
        dest.writeString(receive_count);
        dest.writeString(assessment_count);
    }

    /**
     * The framework looks this field up by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<UserCenterBean> CREATOR = new Creator<UserCenterBean>() {
        @Override
        public UserCenterBean createFromParcel(Parcel in) {
            return new UserCenterBean(in);
        }

        // Gives the typed array the framework needs when unparcelling arrays of these beans; its
        // slots start out null.
        @Override
        public UserCenterBean[] newArray(int size) {
            return new UserCenterBean[size];
        }
    };
}
