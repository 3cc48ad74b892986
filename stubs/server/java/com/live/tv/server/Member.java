// Stand-in for the app's shop server (for the tests and the start): one member (a user who logged
// in, or an anchor of the seed data) with what the server keeps for them.
package com.live.tv.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class Member {

    /** member_id, username, header_img, sex, signature, address, phone, the IM login, the
     *  third-party bindings (wx_openid, qq_openid, wb_openid) and app_token. */
    final JsonObject info;
    /** 云点 to spend on gifts, and points. */
    int balance;
    int points;
    /** 云点 given as gifts, and (for an anchor) received. */
    int given;
    int received;
    final List<JsonObject> cart = new ArrayList<>();
    final List<JsonObject> addresses = new ArrayList<>();
    final List<JsonObject> coupons = new ArrayList<>();
    /** Follows, newest last: {follow_id, kind "shop" or "anchor", target}. */
    final List<JsonObject> follows = new ArrayList<>();
    /** Order notices, newest last. */
    final List<JsonObject> messages = new ArrayList<>();
    /** Recharge orders, newest last. */
    final List<JsonObject> recharges = new ArrayList<>();
    /** Collected goods ids, in the order they were collected. */
    final Set<String> collects = new LinkedHashSet<>();
    /** The seller application (authentication data, then the material), or null. */
    JsonObject application;

    Member(JsonObject info) {
        this.info = info;
    }

    String id() {
        return Json.s(info, "member_id");
    }
}
