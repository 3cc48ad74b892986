package com.live.tv.bean;

import java.io.Serializable;

/**
 * The logged-in user (message_login / is_exist_member / third_login). Kept in SpSingleInstance and
 * saved with SPUtils, hence Serializable. member_id and app_token go with every call as uid and
 * token; hx_username and hx_password log in to the chat.
 */
public class UserBean implements Serializable {

    private String member_id;
    private String app_token;
    private String username;
    private String header_img;
    private String hx_username;
    private String hx_password;
    /**
     * "0" for a third-party account not yet bound to a phone.
     */
    private String status;
    private String sex;
    private String signature;

    public String getMember_id() {
        return member_id;
    }

    public String getApp_token() {
        return app_token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeader_img() {
        return header_img;
    }

    public String getHx_username() {
        return hx_username;
    }

    public String getHx_password() {
        return hx_password;
    }

    public String getStatus() {
        return status;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
