// Stand-in for the app's shop server (for the tests and the start): logging in by SMS code or a
// third-party account, the profile, uploads, messages, feedback and follows.
package com.live.tv.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.live.tv.server.Json.array;
import static com.live.tv.server.Json.obj;
import static com.live.tv.server.Json.objects;
import static com.live.tv.server.Json.page;
import static com.live.tv.server.Json.pick;
import static com.live.tv.server.Json.s;

final class UserApi {

    /** The binding field of each third-party platform, by the app's "state" (1 WeChat, 2 QQ, 3 Weibo). */
    private static final String[] OPENID = {"", "wx_openid", "qq_openid", "wb_openid"};

    private final Store store;

    UserApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Api> routes) {
        routes.put("/api/login/sendSMS", this::sendSms);
        routes.put("/api/login/message_login", this::login);
        routes.put("/api/login/is_exist_member", this::isExistMember);
        routes.put("/api/login/third_login", this::thirdLogin);
        routes.put("/api/login/bindingaccount", this::bind);
        routes.put("/api/User/edit_phone", this::editPhone);
        routes.put("/api/login/upload", this::upload);
        routes.put("/api/user/user_info", q -> center(q.user()));
        routes.put("/api/user/edit_user", this::editUser);
        routes.put("/api/live/other_center", this::otherCenter);
        routes.put("/api/User/message", this::messages);
        routes.put("/api/User/feedback", this::feedback);
        routes.put("/api/User/user_follow", this::follows);
        routes.put("/api/User/del_user_follow", this::unfollow);
        routes.put("/api/User/del_all_follow", this::unfollowAll);
        routes.put("/api/User/follow_merchants", this::followShop);
    }

    /**
     * Makes a new 6-digit code for the phone, logs it (the stand-in sends no SMS) and keeps it
     * until it is used.
     */
    private JsonElement sendSms(Req q) {
        String phone = q.get("mobile");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        String code = String.format("%06d", store.random.nextInt(1000000));
        store.smsCodes.put(phone, code);
        System.out.println("[shop server] SMS code for " + phone + ": " + code);
        return new JsonPrimitive("验证码已发送");
    }

    /**
     * Phone + code: the member with that phone, made on the first login.
     */
    private JsonElement login(Req q) {
        String phone = q.get("mobile");
        store.useCode(phone, q.get("yzm"));
        Member m = store.memberByPhone(phone);
        return store.signIn(m != null ? m : store.newMember(phone));
    }

    /**
     * A third-party account already bound to a member logs in; otherwise status "0" asks the app
     * to bind a phone (third_login).
     */
    private JsonElement isExistMember(Req q) {
        Member m = boundTo(openidField(q), q.need("openid", "授权失败"));
        return m != null ? store.signIn(m) : obj("status", "0");
    }

    private JsonElement thirdLogin(Req q) {
        String phone = q.get("mobile");
        store.useCode(phone, q.get("yzm"));
        String field = openidField(q);
        String openid = q.need("openid", "授权失败");
        Member m = store.memberByPhone(phone);
        if (m == null) {
            m = store.newMember(phone);
            if (!q.get("username").isEmpty()) {
                m.info.addProperty("username", q.get("username"));
            }
            if (!q.get("header_img").isEmpty()) {
                m.info.addProperty("header_img", q.get("header_img"));
            }
        }
        bindOpenid(m, field, openid);
        return store.signIn(m);
    }

    /**
     * Binds WeChat (type 1) or QQ (type 2) to the logged-in member.
     */
    private JsonElement bind(Req q) {
        Member m = q.user();
        bindOpenid(m, "2".equals(q.get("type")) ? "qq_openid" : "wx_openid", q.need("openid", "授权失败"));
        return new JsonPrimitive("绑定成功");
    }

    private String openidField(Req q) {
        String state = q.get("state");
        return state.matches("[123]") ? OPENID[Integer.parseInt(state)] : OPENID[1];
    }

    private Member boundTo(String field, String openid) {
        for (Member m : store.members.values()) {
            if (openid.equals(s(m.info, field))) {
                return m;
            }
        }
        return null;
    }

    private void bindOpenid(Member m, String field, String openid) {
        Member owner = boundTo(field, openid);
        if (owner != null && owner != m) {
            throw new Fail("该账号已绑定其他用户");
        }
        m.info.addProperty(field, openid);
    }

    private JsonElement editPhone(Req q) {
        Member m = q.user();
        String phone = q.get("mobile");
        store.useCode(phone, q.get("yzm"));
        Member owner = store.memberByPhone(phone);
        if (owner != null && owner != m) {
            throw new Fail("该手机号已被使用");
        }
        m.info.addProperty("phone", phone);
        return new JsonPrimitive("修改成功");
    }

    /**
     * Keeps every file part and answers their URLs, in order.
     */
    private JsonElement upload(Req q) {
        q.user();
        if (q.uploads.isEmpty()) {
            throw new Fail("请选择图片");
        }
        JsonArray urls = new JsonArray();
        for (Req.Upload upload : q.uploads) {
            urls.add(new JsonPrimitive(store.saveFile(upload)));
        }
        return urls;
    }

    /**
     * The member's own UserCenterBean: profile, bindings, points, 云点 given, seller state and the
     * number of orders in each state.
     */
    private JsonElement center(Member m) {
        JsonObject o = pick(m.info, "member_id", "username", "header_img", "sex", "signature", "address", "phone",
                "wx_openid", "qq_openid");
        o.addProperty("ID", m.id());
        o.addProperty("give_count", String.valueOf(m.given));
        o.addProperty("live_count", String.valueOf(m.points));
        o.addProperty("apply_state", m.application == null ? "0" : s(m.application, "apply_state"));
        o.addProperty("wait_count", String.valueOf(store.count(m, "wait_pay")));
        o.addProperty("seed_count", String.valueOf(store.count(m, "wait_send")));
        o.addProperty("receive_count", String.valueOf(store.count(m, "wait_receive")));
        o.addProperty("assessment_count", String.valueOf(store.count(m, "wait_assessment")));
        return o;
    }

    /**
     * Saves the profile fields sent with a value; the app always sends header_img, empty when the
     * avatar was not changed, which keeps the old one.
     */
    private JsonElement editUser(Req q) {
        Member m = q.user();
        for (String key : new String[]{"username", "sex", "signature", "header_img", "address"}) {
            if (!q.get(key).isEmpty()) {
                m.info.addProperty(key, q.get(key));
            }
        }
        return new JsonPrimitive("保存成功");
    }

    /**
     * Another member's public profile; is_follow "2" when the asker follows them, "1" when not.
     */
    private JsonElement otherCenter(Req q) {
        Member viewer = q.viewer();
        Member m = store.member(q.get("user_id"));
        JsonObject o = pick(m.info, "member_id", "username", "header_img", "sex", "signature", "address");
        o.addProperty("ID", m.id());
        o.addProperty("fans_count", String.valueOf(store.fans("anchor", m.id(), m.info)));
        o.addProperty("is_follow", viewer != null && store.follow(viewer, "anchor", m.id()) != null ? "2" : "1");
        return o;
    }

    /**
     * type "1": the member's order notices; otherwise the system notices of the seed. Newest
     * first, 10 a page.
     */
    private JsonElement messages(Req q) {
        Member m = q.user();
        List<JsonObject> list;
        if ("1".equals(q.get("type"))) {
            list = new ArrayList<>(m.messages);
            Collections.reverse(list);
        } else {
            list = objects(store.seed.get("system_messages"));
            Collections.reverse(list);
        }
        return obj("list", array(page(list, q.page(), 10)));
    }

    private JsonElement feedback(Req q) {
        Member m = q.user();
        String content = q.need("content", "请输入反馈内容");
        store.feedback.add(obj("member_id", m.id(), "content", content, "intime", Store.now()));
        return new JsonPrimitive("感谢您的反馈");
    }

    /**
     * The shops and anchors the member follows, newest first, 10 a page; each row as the shop
     * lists show it, with its follow_id and type ("1" shop, "2" anchor).
     */
    private JsonElement follows(Req q) {
        Member m = q.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : m.follows) {
            boolean shop = "shop".equals(s(f, "kind"));
            JsonObject o = shop ? store.shopSummary(store.shops.get(s(f, "target")))
                    : store.anchorSummary(store.members.get(s(f, "target")));
            o.addProperty("follow_id", s(f, "follow_id"));
            o.addProperty("type", shop ? "1" : "2");
            list.add(0, o);
        }
        return obj("list", array(page(list, q.page(), 10)));
    }

    private JsonElement unfollow(Req q) {
        Member m = q.user();
        String id = q.get("follow_id");
        if (!m.follows.removeIf(f -> id.equals(s(f, "follow_id")))) {
            throw new Fail("未关注");
        }
        return new JsonPrimitive("已取消关注");
    }

    private JsonElement unfollowAll(Req q) {
        q.user().follows.clear();
        return new JsonPrimitive("已清空");
    }

    /**
     * Follows the shop user_id2 (a merchants_id, or its owner's member_id), or unfollows it when
     * it is followed already.
     */
    private JsonElement followShop(Req q) {
        Member m = q.user();
        JsonObject shop = store.shop(q.get("user_id2"));
        return new JsonPrimitive(store.toggleFollow(m, "shop", s(shop, "merchants_id")) ? "关注成功" : "已取消关注");
    }
}
