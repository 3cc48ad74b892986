// Stand-in for the app's shop server (for the tests and the start): live rooms and their lists,
// entering and leaving (viewers), likes, gifts paid from the balance, follows of anchors, the
// room's goods, the live-end page, shop videos and replays.
package com.live.tv.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.live.tv.server.Json.array;
import static com.live.tv.server.Json.i;
import static com.live.tv.server.Json.obj;
import static com.live.tv.server.Json.objects;
import static com.live.tv.server.Json.page;
import static com.live.tv.server.Json.pick;
import static com.live.tv.server.Json.s;

final class LiveApi {

    private final Store store;

    LiveApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Api> routes) {
        routes.put("/api/live/live_class", q -> store.seed.get("live_classes"));
        routes.put("/api/live/anchor_live_list", this::liveList);
        routes.put("/api/live/tag_live_list", this::classList);
        routes.put("/api/live/check_anchor_state", this::state);
        routes.put("/api/live/into_live", this::enter);
        routes.put("/api/live/out_live", this::leave);
        routes.put("/api/live/show_viewer", this::viewers);
        routes.put("/api/live/get_live_info", q -> {
            JsonObject o = anchorCard(q);
            o.addProperty("is_follow", i(o, "is_follow")); // ZBinfo reads a number
            return o;
        });
        routes.put("/api/Live/live_info", this::shopLive);
        routes.put("/api/live/follow", this::follow);
        routes.put("/api/live/give_praise", this::praise);
        routes.put("/api/live/gift_list", q -> gifts());
        routes.put("/api/live/give_gift", this::give);
        routes.put("/api/live/get_money", q -> obj("money", String.valueOf(q.user().balance)));
        routes.put("/api/live/get_get_money", q -> new JsonPrimitive(String.valueOf(anchor(room(q)).received)));
        routes.put("/api/live/live_end", this::anchorCard);
        routes.put("/api/merchant/live_goods", this::roomGoods);
        routes.put("/api/live/video_list", this::videos);
        routes.put("/api/live/play_video", this::play);
        routes.put("/api/live/playback_list", this::replays);
        routes.put("/api/live/merchants_live", this::memberLive);
    }

    private JsonObject room(Req q) {
        JsonObject room = store.rooms.get(q.get("live_id"));
        if (room == null) {
            throw new Fail("直播不存在");
        }
        return room;
    }

    private JsonObject liveRoom(Req q) {
        JsonObject room = room(q);
        if (!"1".equals(s(room, "state"))) {
            throw new Fail("直播已结束");
        }
        return room;
    }

    private Member anchor(JsonObject room) {
        return store.members.get(s(room, "user_id"));
    }

    /**
     * A room as the live lists show it, with its anchor.
     */
    private JsonObject row(JsonObject room) {
        Member anchor = anchor(room);
        JsonObject o = pick(room, "live_id", "user_id", "live_class_id", "title", "lebel", "city", "play_img",
                "play_address", "room_id", "share_url", "watch_nums");
        o.addProperty("member_id", anchor.id());
        o.addProperty("username", s(anchor.info, "username"));
        o.addProperty("header_img", s(anchor.info, "header_img"));
        o.addProperty("qiniu_room_name", s(room, "room_id"));
        o.addProperty("qiniu_token", "");
        return o;
    }

    private List<JsonObject> liveRooms() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject room : store.rooms.values()) {
            if ("1".equals(s(room, "state"))) {
                list.add(room);
            }
        }
        return list;
    }

    /**
     * The rooms live now for a tab type: "2" newest first, "3" the anchors the asker follows, a
     * live_class_id that class, otherwise ("1") by viewers. 10 a page.
     */
    private JsonElement liveList(Req q) {
        Member viewer = q.viewer();
        String type = q.get("type");
        boolean byClass = false;
        for (JsonObject c : objects(store.seed.get("live_classes"))) {
            byClass |= type.equals(s(c, "live_class_id"));
        }
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonObject room : liveRooms()) {
            if ("3".equals(type) ? viewer != null && store.follow(viewer, "anchor", s(room, "user_id")) != null
                    : !byClass || type.equals(s(room, "live_class_id"))) {
                rooms.add(room);
            }
        }
        rooms.sort("2".equals(type) ? Comparator.comparing((JsonObject r) -> s(r, "start_time")).reversed()
                : Comparator.comparingInt((JsonObject r) -> i(r, "watch_nums")).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject room : page(rooms, q.page(), 10)) {
            list.add(row(room));
        }
        return obj("list", array(list));
    }

    /**
     * The rooms of live_class_id live now, in city when one is sent.
     */
    private JsonElement classList(Req q) {
        q.viewer();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject room : liveRooms()) {
            if (s(room, "live_class_id").equals(q.get("live_class_id"))
                    && (q.get("city").isEmpty() || q.get("city").startsWith(s(room, "city")))) {
                list.add(row(room));
            }
        }
        return obj("list", array(page(list, q.page(), 10)));
    }

    /**
     * "1" when the room live_id is live, else "0". Only a logged-in user may go in, so a guest
     * gets "token failed" (the lists then open login).
     */
    private JsonElement state(Req q) {
        q.user();
        return new JsonPrimitive(store.rooms.containsKey(q.get("live_id"))
                && "1".equals(s(store.rooms.get(q.get("live_id")), "state")) ? "1" : "0");
    }

    /**
     * The asker comes into the room: listed among its viewers, counted once in watch_nums.
     */
    private JsonElement enter(Req q) {
        Member m = q.user();
        JsonObject room = liveRoom(q);
        if (store.viewers.get(s(room, "live_id")).add(m.id())) {
            room.addProperty("watch_nums", String.valueOf(i(room, "watch_nums") + 1));
        }
        return obj("prompt", s(m.info, "username") + " 进入了直播间");
    }

    private JsonElement leave(Req q) {
        Member m = q.user();
        store.viewers.get(s(room(q), "live_id")).remove(m.id());
        return new JsonPrimitive("已退出直播间");
    }

    /**
     * HeadImageBean: the members in the room, 20 a page, and their count. A request without a
     * live_id names no room, so it lists nobody.
     */
    private JsonElement viewers(Req q) {
        List<JsonObject> list = new ArrayList<>();
        if (store.rooms.containsKey(q.get("live_id"))) {
            for (String id : store.viewers.get(q.get("live_id"))) {
                list.add(pick(store.members.get(id).info, "member_id", "username", "header_img"));
            }
        }
        return obj("count", String.valueOf(list.size()), "list", array(page(list, q.page(), 20)));
    }

    /**
     * LookLiveBean of a shop's live: the room live_id, or else the room its owner is live in.
     */
    private JsonElement shopLive(Req q) {
        q.viewer();
        JsonObject room = store.rooms.containsKey(q.get("live_id")) ? store.rooms.get(q.get("live_id"))
                : store.liveRoom(s(store.shop(q.get("merchants_id")), "member_id"));
        if (room == null || !"1".equals(s(room, "state"))) {
            throw new Fail("该店铺暂无直播");
        }
        JsonObject o = row(room);
        o.addProperty("name", s(o, "username"));
        o.addProperty("img", s(o, "header_img"));
        return o;
    }

    /**
     * Follows the anchor user_id2, or unfollows when followed already. The app's "type" is not
     * read: the live room sends 1 to follow, the user page 2.
     */
    private JsonElement follow(Req q) {
        Member m = q.user();
        Member anchor = store.member(q.get("user_id2"));
        if (anchor == m) {
            throw new Fail("不能关注自己");
        }
        return new JsonPrimitive(store.toggleFollow(m, "anchor", anchor.id()) ? "关注成功" : "已取消关注");
    }

    /**
     * A like of the room; answers the room's likes so far.
     */
    private JsonElement praise(Req q) {
        q.user();
        JsonObject room = liveRoom(q);
        room.addProperty("likes", String.valueOf(i(room, "likes") + 1));
        return new JsonPrimitive(s(room, "likes"));
    }

    /**
     * The gifts; gift_num is a gift's price in 云点.
     */
    private JsonElement gifts() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject gift : objects(store.seed.get("gifts"))) {
            JsonObject o = pick(gift, "gift_id", "name", "img", "price");
            o.addProperty("gift_num", s(gift, "price"));
            list.add(o);
        }
        return array(list);
    }

    /**
     * number gifts gift_id to the anchor of the room, paid from the balance; refused when the
     * balance is short.
     */
    private JsonElement give(Req q) {
        Member m = q.user();
        Member anchor = anchor(liveRoom(q));
        JsonObject gift = null;
        for (JsonObject g : objects(store.seed.get("gifts"))) {
            if (s(g, "gift_id").equals(q.get("gift_id"))) {
                gift = g;
            }
        }
        if (gift == null) {
            throw new Fail("礼物不存在");
        }
        int number = CartApi.number(q.get("number"));
        if (number < 1) {
            throw new Fail("请选择礼物数量");
        }
        int cost = number * i(gift, "price");
        if (cost > m.balance) {
            throw new Fail("余额不足，请先充值");
        }
        m.balance -= cost;
        m.given += cost;
        anchor.received += cost;
        return new JsonPrimitive("赠送成功");
    }

    /**
     * The anchor of the room with the room's ids, viewers and likes (EndLiveBean, and ZBinfo);
     * is_follow "2" when the asker follows the anchor, "1" when not.
     */
    private JsonObject anchorCard(Req q) {
        Member viewer = q.viewer();
        JsonObject room = room(q);
        Member anchor = anchor(room);
        JsonObject o = pick(anchor.info, "member_id", "username", "header_img");
        o.addProperty("room_id", s(room, "room_id"));
        o.addProperty("live_id", s(room, "live_id"));
        o.addProperty("watch_nums", s(room, "watch_nums"));
        o.addProperty("likes", String.valueOf(i(room, "likes")));
        o.addProperty("is_follow", viewer != null && store.follow(viewer, "anchor", anchor.id()) != null ? "2" : "1");
        return o;
    }

    /**
     * The goods of the room; is_top "1" for the one the anchor shows.
     */
    private JsonElement roomGoods(Req q) {
        JsonObject room = room(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : room.getAsJsonArray("goods")) {
            JsonObject o = Store.brief(store.goods(id.getAsString()));
            o.addProperty("is_top", id.getAsString().equals(s(room, "top")) ? "1" : "0");
            list.add(o);
        }
        return array(list);
    }

    /**
     * The videos of the shop mid (or of its owner), 10 a page.
     */
    private JsonElement videos(Req q) {
        String shop = s(store.shop(q.get("mid")), "merchants_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject video : objects(store.seed.get("videos"))) {
            if (shop.equals(s(video, "merchants_id"))) {
                list.add(video);
            }
        }
        return obj("list", array(page(list, q.page(), 10)));
    }

    /**
     * One more view of a shop video or a replay (video_id); answers its views.
     */
    private JsonElement play(Req q) {
        for (String[] kind : new String[][]{{"videos", "watch_nums"}, {"replays", "play_number"}}) {
            for (JsonObject video : objects(store.seed.get(kind[0]))) {
                if (s(video, "video_id").equals(q.get("video_id"))) {
                    video.addProperty(kind[1], String.valueOf(i(video, kind[1]) + 1));
                    return new JsonPrimitive(s(video, kind[1]));
                }
            }
        }
        throw new Fail("视频不存在");
    }

    /**
     * The anchor member_id (or the owner of that shop): their replays, newest first, pagesize
     * (10) a page, and their count.
     */
    private JsonElement replays(Req q) {
        String member = memberOf(q.get("member_id"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject replay : objects(store.seed.get("replays"))) {
            if (member.equals(s(replay, "member_id"))) {
                list.add(replay);
            }
        }
        Collections.reverse(list);
        int size = q.get("pagesize").isEmpty() ? 10 : Integer.parseInt(q.get("pagesize"));
        return obj("count", String.valueOf(list.size()), "list", array(page(list, q.page(), size)));
    }

    private String memberOf(String id) {
        return store.members.containsKey(id) ? id : s(store.shop(id), "member_id");
    }

    /**
     * RecordBean of the room the member (or a shop's owner) is live in, with its city as
     * address; {} when they are not live.
     */
    private JsonElement memberLive(Req q) {
        JsonObject room = store.liveRoom(memberOf(q.get("member_id")));
        if (room == null) {
            return new JsonObject();
        }
        JsonObject o = row(room);
        o.addProperty("address", s(room, "city"));
        return o;
    }
}
