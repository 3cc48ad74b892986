// Stand-in for the app's shop server (for the tests and the start): the seed data read from
// seed.json and everything the server keeps in memory (members, carts, orders, refunds...),
// with the lookups and reply parts that several areas share.
package com.live.tv.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static com.live.tv.server.Json.d;
import static com.live.tv.server.Json.i;
import static com.live.tv.server.Json.money;
import static com.live.tv.server.Json.obj;
import static com.live.tv.server.Json.objects;
import static com.live.tv.server.Json.pick;
import static com.live.tv.server.Json.s;

final class Store {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The fields of a delivery address, kept in each order as it was when ordered. */
    static final String[] ADDRESS = {"address_name", "address_mobile", "address_province", "address_city",
            "address_country", "address_detailed"};

    final String url;
    final JsonObject seed;
    final Map<String, Member> members = new LinkedHashMap<>();
    /** Every category; a child category carries its "parent". */
    final Map<String, JsonObject> classes = new LinkedHashMap<>();
    final Map<String, JsonObject> shops = new LinkedHashMap<>();
    final Map<String, JsonObject> goods = new LinkedHashMap<>();
    /** Goods id → its specification combinations (specification_id, ids, names, price, stock). */
    final Map<String, List<JsonObject>> skus = new HashMap<>();
    final Map<String, JsonObject> rooms = new LinkedHashMap<>();
    /** Live id → the members in the room, in the order they came in. */
    final Map<String, Set<String>> viewers = new HashMap<>();
    /** Goods comments, newest first. */
    final List<JsonObject> comments = new ArrayList<>();
    /** Merchant orders (one shop's part of a purchase), newest last. */
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> refunds = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Random random = new Random();
    private int seq = 1000;

    Store(String url) {
        this.url = url;
        seed = new JsonParser().parse(read("/seed.json").replace("@/", url)).getAsJsonObject();
        for (JsonObject parent : objects(seed.get("categories"))) {
            classes.put(s(parent, "class_uuid"), parent);
            for (JsonObject child : objects(parent.get("children"))) {
                child.addProperty("parent", s(parent, "class_uuid"));
                classes.put(s(child, "class_uuid"), child);
            }
        }
        for (JsonObject anchor : objects(seed.get("anchors"))) {
            members.put(s(anchor, "member_id"), new Member(anchor));
        }
        for (JsonObject shop : objects(seed.get("shops"))) {
            shops.put(s(shop, "merchants_id"), shop);
        }
        for (JsonObject g : objects(seed.get("goods"))) {
            goods.put(s(g, "goods_id"), g);
            skus.put(s(g, "goods_id"), combinations(g));
        }
        for (JsonObject room : objects(seed.get("rooms"))) {
            rooms.put(s(room, "live_id"), room);
            viewers.put(s(room, "live_id"), new LinkedHashSet<String>());
        }
        comments.addAll(objects(seed.get("comments")));
    }

    private static String read(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Every choice of one option per specification group: its id joins the option ids with "-"
     * (the goods id when the goods has no groups), its price adds the options' "plus" to the
     * goods' price, and each starts with the goods' stock.
     */
    private static List<JsonObject> combinations(JsonObject g) {
        List<JsonObject> result = new ArrayList<>();
        result.add(obj("ids", "", "names", "", "plus", 0));
        for (JsonObject group : objects(g.get("specs"))) {
            List<JsonObject> next = new ArrayList<>();
            for (JsonObject partial : result) {
                for (JsonObject option : objects(group.get("options"))) {
                    next.add(obj("ids", join(s(partial, "ids"), s(option, "id"), "-"),
                            "names", join(s(partial, "names"), s(option, "value"), " "),
                            "plus", d(partial, "plus") + d(option, "plus")));
                }
            }
            result = next;
        }
        List<JsonObject> skus = new ArrayList<>();
        for (JsonObject c : result) {
            skus.add(obj("specification_id", s(c, "ids").isEmpty() ? s(g, "goods_id") : s(c, "ids"),
                    "specification_names", s(c, "names"),
                    "specification_price", money(d(g, "goods_now_price") + d(c, "plus")),
                    "specification_stock", s(g, "stock")));
        }
        return skus;
    }

    private static String join(String a, String b, String separator) {
        return a.isEmpty() ? b : a + separator + b;
    }

    String next(String prefix) {
        return prefix + (++seq);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    // ---- members

    /**
     * A member who logs in for the first time: the seed's "new_user" gives the balance, the
     * points, the new-user coupons and one order already shipped.
     */
    Member newMember(String phone) {
        JsonObject template = seed.getAsJsonObject("new_user");
        String id = next("");
        Member m = new Member(obj("member_id", id, "phone", phone,
                "username", s(template, "username") + phone.substring(phone.length() - 4),
                "header_img", s(template, "header_img"), "sex", "", "signature", "", "address", "",
                "hx_username", "u" + id, "hx_password", token(), "app_token", "",
                "wx_openid", "", "qq_openid", "", "wb_openid", ""));
        m.balance = i(template, "balance");
        m.points = i(template, "points");
        members.put(id, m);
        for (JsonObject coupon : objects(seed.get("coupons"))) {
            if (coupon.get("new_user").getAsBoolean()) {
                m.coupons.add(coupon(coupon));
            }
        }
        JsonObject shipped = template.getAsJsonObject("shipped_order");
        JsonObject g = goods(s(shipped, "goods_id"));
        JsonArray lines = new JsonArray();
        lines.add(orderLine(g, sku(g, s(shipped, "specification_id")), i(shipped, "goods_num"), "", ""));
        JsonObject address = pick(shipped, ADDRESS);
        address.addProperty("address_name", s(m.info, "username"));
        address.addProperty("address_mobile", phone);
        LocalDateTime paidAt = LocalDateTime.now().minusDays(i(shipped, "days_ago"));
        JsonObject order = newOrder(m, next("NO"), s(g, "merchants_id"), address, "", lines);
        order.addProperty("create_time", paidAt.format(TIME));
        order.addProperty("pay_time", paidAt.format(TIME));
        ship(order, paidAt);
        return m;
    }

    String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /**
     * Logs m in with a new app_token (which ends any earlier session) and returns the UserBean.
     */
    JsonObject signIn(Member m) {
        m.info.addProperty("app_token", token());
        JsonObject user = pick(m.info, "member_id", "app_token", "hx_username", "hx_password", "username",
                "header_img", "sex", "signature", "phone");
        user.addProperty("status", "1");
        return user;
    }

    /**
     * Takes the SMS code sent to phone; a failure reply unless code is that code.
     */
    void useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            throw new Fail("验证码错误");
        }
        smsCodes.remove(phone);
    }

    Member memberByPhone(String phone) {
        for (Member m : members.values()) {
            if (phone.equals(s(m.info, "phone"))) {
                return m;
            }
        }
        return null;
    }

    Member member(String id) {
        Member m = members.get(id);
        if (m == null) {
            throw new Fail("用户不存在");
        }
        return m;
    }

    // ---- follows

    JsonObject follow(Member m, String kind, String target) {
        for (JsonObject f : m.follows) {
            if (kind.equals(s(f, "kind")) && target.equals(s(f, "target"))) {
                return f;
            }
        }
        return null;
    }

    /**
     * Follows or unfollows; true when m follows now.
     */
    boolean toggleFollow(Member m, String kind, String target) {
        JsonObject f = follow(m, kind, target);
        if (f != null) {
            m.follows.remove(f);
            return false;
        }
        m.follows.add(obj("follow_id", next("f"), "kind", kind, "target", target));
        return true;
    }

    /**
     * The seed's fans plus the members who follow now.
     */
    int fans(String kind, String target, JsonObject seeded) {
        int n = i(seeded, "fans");
        for (Member m : members.values()) {
            if (follow(m, kind, target) != null) {
                n++;
            }
        }
        return n;
    }

    // ---- shops, goods, rooms

    /**
     * A shop by its merchants_id or by its owner's member_id.
     */
    JsonObject shop(String id) {
        JsonObject shop = shops.containsKey(id) ? shops.get(id) : shopOf(id);
        if (shop == null) {
            throw new Fail("店铺不存在");
        }
        return shop;
    }

    JsonObject shopOf(String memberId) {
        for (JsonObject shop : shops.values()) {
            if (memberId.equals(s(shop, "member_id"))) {
                return shop;
            }
        }
        return null;
    }

    JsonObject goods(String id) {
        JsonObject g = goods.get(id);
        if (g == null) {
            throw new Fail("商品不存在");
        }
        return g;
    }

    List<JsonObject> onShelf() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            if (!"1".equals(s(g, "is_stop"))) {
                list.add(g);
            }
        }
        return list;
    }

    static JsonObject brief(JsonObject g) {
        return pick(g, "goods_id", "goods_name", "goods_img", "goods_now_price", "goods_origin_price", "total_sales",
                "merchants_id");
    }

    JsonObject sku(JsonObject g, String specificationId) {
        for (JsonObject sku : skus.get(s(g, "goods_id"))) {
            if (s(sku, "specification_id").equals(specificationId)) {
                return sku;
            }
        }
        throw new Fail("请选择商品规格");
    }

    /**
     * The specification of g that num pieces may be bought of: on the shelf, within its stock.
     */
    JsonObject buyable(JsonObject g, String specificationId, int num) {
        if ("1".equals(s(g, "is_stop"))) {
            throw new Fail("商品已下架");
        }
        JsonObject sku = sku(g, specificationId);
        if (num < 1) {
            throw new Fail("请选择购买数量");
        }
        if (num > i(sku, "specification_stock")) {
            throw new Fail("库存不足");
        }
        return sku;
    }

    /**
     * The member's room while it is live, or null.
     */
    JsonObject liveRoom(String memberId) {
        for (JsonObject room : rooms.values()) {
            if (memberId.equals(s(room, "user_id")) && "1".equals(s(room, "state"))) {
                return room;
            }
        }
        return null;
    }

    /**
     * A shop (or, for an anchor without one, the anchor) as the shop lists show it: sales, fans
     * and its live room ("0" when not live).
     */
    JsonObject shopSummary(JsonObject shop) {
        int sales = 0;
        for (JsonObject g : goods.values()) {
            if (s(g, "merchants_id").equals(s(shop, "merchants_id"))) {
                sales += i(g, "total_sales");
            }
        }
        JsonObject o = pick(shop, "merchants_id", "member_id", "merchants_name", "merchants_img", "merchants_content");
        o.addProperty("total_sales", String.valueOf(sales));
        o.addProperty("month_sales", String.valueOf(sales));
        o.addProperty("fans_count", String.valueOf(fans("shop", s(shop, "merchants_id"), shop)));
        addLive(o, s(shop, "member_id"));
        return o;
    }

    /**
     * An anchor in the same shape: their name, picture and signature, their fans, their shop's
     * sales and their live room.
     */
    JsonObject anchorSummary(Member anchor) {
        JsonObject shop = shopOf(anchor.id());
        JsonObject o = shop == null ? obj("merchants_id", "", "total_sales", "0", "month_sales", "0") : shopSummary(shop);
        o.addProperty("member_id", anchor.id());
        o.addProperty("merchants_name", s(anchor.info, "username"));
        o.addProperty("merchants_img", s(anchor.info, "header_img"));
        o.addProperty("merchants_content", s(anchor.info, "signature"));
        o.addProperty("fans_count", String.valueOf(fans("anchor", anchor.id(), anchor.info)));
        addLive(o, anchor.id());
        return o;
    }

    /**
     * live_id ("0" when the member is not live), title, play_address and room_id of the member's
     * live room.
     */
    void addLive(JsonObject o, String memberId) {
        JsonObject room = liveRoom(memberId);
        o.addProperty("live_id", room == null ? "0" : s(room, "live_id"));
        o.addProperty("title", room == null ? "" : s(room, "title"));
        o.addProperty("play_address", room == null ? "" : s(room, "play_address"));
        o.addProperty("room_id", room == null ? "" : s(room, "room_id"));
    }

    // ---- coupons

    JsonObject coupon(JsonObject template) {
        JsonObject c = pick(template, "coupon_id", "title", "name", "value", "full", "merchants_id", "start_time", "end_time");
        c.addProperty("id", next("uc"));
        c.addProperty("used", "0");
        return c;
    }

    /**
     * A coupon of a member with its type: "1" usable, "2" used, "3" expired.
     */
    static JsonObject couponView(JsonObject c) {
        JsonObject o = pick(c, "id", "coupon_id", "title", "name", "value", "full", "merchants_id", "start_time", "end_time");
        o.addProperty("type", "1".equals(s(c, "used")) ? "2"
                : s(c, "end_time").compareTo(LocalDate.now().toString()) < 0 ? "3" : "1");
        return o;
    }

    // ---- orders

    JsonObject orderLine(JsonObject g, JsonObject sku, int num, String seller, String liveId) {
        return obj("order_goods_id", next("og"), "goods_id", s(g, "goods_id"), "goods_name", s(g, "goods_name"),
                "goods_img", s(g, "goods_img"), "goods_num", String.valueOf(num),
                "specification_id", s(sku, "specification_id"), "specification_names", s(sku, "specification_names"),
                "specification_price", s(sku, "specification_price"), "specification_img", "",
                "seller", seller, "live_id", liveId);
    }

    /**
     * One shop's part of purchase orderNo, unpaid, priced from its lines; the stock of each line's
     * specification goes down.
     */
    JsonObject newOrder(Member m, String orderNo, String merchantsId, JsonObject address, String remark, JsonArray lines) {
        double price = 0;
        for (JsonObject line : objects(lines)) {
            price += d(line, "specification_price") * i(line, "goods_num");
            JsonObject sku = sku(goods(s(line, "goods_id")), s(line, "specification_id"));
            sku.addProperty("specification_stock", String.valueOf(i(sku, "specification_stock") - i(line, "goods_num")));
        }
        JsonObject order = obj("order_merchants_id", next("om"), "order_no", orderNo, "member_id", m.id(),
                "merchants_id", merchantsId, "order_state", "wait_pay", "order_remark", remark,
                "goods_price", money(price), "coupon_id", "", "coupon_price", money(0), "express_price", money(0),
                "order_actual_price", money(price), "create_time", now(), "pay_time", "", "send_time", "",
                "receive_time", "", "end_time", "", "logistics_pinyin", "", "logistics_name", "", "logistics_no", "",
                "orderBeans", lines);
        for (String key : ADDRESS) {
            order.addProperty(key, s(address, key));
        }
        orders.add(order);
        return order;
    }

    /**
     * The member's order with id (an order_merchants_id, or the order_no of its purchase).
     */
    JsonObject order(Member m, String id) {
        for (JsonObject order : orders) {
            if (m.id().equals(s(order, "member_id"))
                    && (id.equals(s(order, "order_merchants_id")) || id.equals(s(order, "order_no")))) {
                return order;
            }
        }
        throw new Fail("订单不存在");
    }

    int count(Member m, String state) {
        int n = 0;
        for (JsonObject order : orders) {
            if (m.id().equals(s(order, "member_id")) && state.equals(s(order, "order_state"))) {
                n++;
            }
        }
        return n;
    }

    /**
     * The shop sends the order at the given time: it gets a tracking number of the seed's courier
     * and its member an order notice.
     */
    void ship(JsonObject order, LocalDateTime at) {
        JsonObject express = seed.getAsJsonObject("express");
        order.addProperty("order_state", "wait_receive");
        order.addProperty("send_time", at.format(TIME));
        order.addProperty("logistics_pinyin", s(express, "logistics_pinyin"));
        order.addProperty("logistics_name", s(express, "logistics_name"));
        order.addProperty("logistics_no", s(express, "logistics_pinyin") + (7000000000L + random.nextInt(100000000)));
        JsonObject first = objects(order.get("orderBeans")).get(0);
        members.get(s(order, "member_id")).messages.add(obj("intime", at.format(TIME), "message", "您的订单已发货，请注意查收",
                "goods", obj("goods_name", s(first, "goods_name"), "goods_img", s(first, "goods_img"),
                        "order_no", s(order, "order_no"))));
    }

    /**
     * A stored upload, served back at the returned URL.
     */
    String saveFile(Req.Upload upload) {
        int dot = upload.filename.lastIndexOf('.');
        String name = next("f") + (dot < 0 ? "" : upload.filename.substring(dot));
        files.put(name, upload.bytes);
        return url + "files/" + name;
    }
}
