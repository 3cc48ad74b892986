/*
 * Carries one live room between screens as a Parcelable: the no-argument constructor and the
 * setters build it, writeToParcel flattens its twelve strings, and CREATOR rebuilds it through the
 * Parcel constructor on the receiving side. The write order in writeToParcel and the read order in
 * the Parcel constructor must match field for field, because the strings are stored by position
 * with no names.
 */
package com.live.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The live room to open (live_info, or built by the screens that list lives). Handed to the player
 * as the Parcelable extra "lookliveBean".
 */
public class LookLiveBean implements Parcelable {

    private String live_id;
    private String user_id;
    /**
     * name has a getter but no setter, so on a bean built with the no-argument constructor it
     * stays null; it gets a value only from parsing or from a Parcel.
     */
    private String name;
    private String play_img;
    private String play_address;
    private String room_id;
    private String share_url;
    /**
     * username, title, img and the two qiniu fields have setters but no getters; they are still
     * written to and read from the Parcel, so they reach the receiving screen.
     */
    private String username;
    private String title;
    private String img;
    private String qiniu_room_name;
    private String qiniu_token;

    public LookLiveBean() {
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them; a new field must go at
     * the same position in both methods, or every later field lands in the wrong slot.
     */
    protected LookLiveBean(Parcel in) {
        live_id = in.readString();
        user_id = in.readString();
        name = in.readString();
        play_img = in.readString();
        play_address = in.readString();
        room_id = in.readString();
        share_url = in.readString();
        username = in.readString();
        title = in.readString();
        img = in.readString();
        qiniu_room_name = in.readString();
        qiniu_token = in.readString();
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public String getPlay_img() {
        return play_img;
    }

    public void setPlay_img(String play_img) {
        this.play_img = play_img;
    }

    public String getPlay_address() {
        return play_address;
    }

    public void setPlay_address(String play_address) {
        this.play_address = play_address;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setQiniu_room_name(String qiniu_room_name) {
        this.qiniu_room_name = qiniu_room_name;
    }

    public void setQiniu_token(String qiniu_token) {
        this.qiniu_token = qiniu_token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(live_id);
        dest.writeString(user_id);
        dest.writeString(name);
        dest.writeString(play_img);
        dest.writeString(play_address);
        dest.writeString(room_id);
        dest.writeString(share_url);
        dest.writeString(username);
        dest.writeString(title);
        dest.writeString(img);
        dest.writeString(qiniu_room_name);
        dest.writeString(qiniu_token);
    }

    public static final Creator<LookLiveBean> CREATOR = new Creator<LookLiveBean>() {
        @Override
        public LookLiveBean createFromParcel(Parcel in) {
            return new LookLiveBean(in);
        }

        @Override
        public LookLiveBean[] newArray(int size) {
            return new LookLiveBean[size];
        }
    };
}
