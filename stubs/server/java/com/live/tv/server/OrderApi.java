// Stand-in for the app's shop server (for the tests and the start): orders and their states
// (wait_pay, wait_send, wait_receive, wait_assessment, end, cancel), tracking, reviews and refunds.
package com.live.tv.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.live.tv.server.Json.array;
import static com.live.tv.server.Json.d;
import static com.live.tv.server.Json.i;
import static com.live.tv.server.Json.money;
import static com.live.tv.server.Json.obj;
import static com.live.tv.server.Json.objects;
import static com.live.tv.server.Json.page;
import static com.live.tv.server.Json.s;

final class OrderApi {

    /** The order states of the app's order tabs "1".."4". */
    private static final String[] TABS = {"", "wait_pay", "wait_send", "wait_receive", "wait_assessment"};

    private final Store store;

    OrderApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Api> routes) {
        routes.put("/api/Order/insertMallOrder", this::create);
        routes.put("/api/Order/queryOrderByState", this::list);
        routes.put("/api/Order/queryOrderView", q -> view(order(q)));
        routes.put("/api/Order/cancelOrder", this::cancel);
        routes.put("/api/Order/hurry_order", this::hurry);
        routes.put("/api/Order/receiveOrder", this::receive);
        routes.put("/api/Order/comment_goods", this::review);
        routes.put("/api/Express/getTracesByJson", this::traces);
        routes.put("/api/Order/order_refund_reason", q -> store.seed.get("refund_reasons"));
        routes.put("/api/Order/apply_refund", this::applyRefund);
        routes.put("/api/Order/refund_order", this::refunds);
        routes.put("/api/Order/refund_order_view", q -> refundView(refund(q)));
        routes.put("/api/Order/del_refund", this::cancelRefund);
    }

    /**
     * The member's order named by order_merchants_id (or order_uuid, or order_id).
     */
    private JsonObject order(Req q) {
        return store.order(q.user(), q.any("order_merchants_id", "order_uuid", "order_id"));
    }

    /**
     * Makes the purchase of "json" (InsertOrder: address_id, coupon_ids, orderBeans by shop with
     * their orderGoodsBeans), one unpaid order per shop, priced from the specifications; the
     * coupon comes off the order of its shop (the first order for a coupon of every shop); the
     * cart items car_ids leave the cart. Answers the purchase's order_no and, as order_id, the
     * first order's order_merchants_id.
     */
    private JsonElement create(Req q) {
        Member m = q.user();
        JsonObject purchase = new JsonParser().parse(q.need("json", "请选择商品")).getAsJsonObject();
        if (s(purchase, "address_id").isEmpty()) {
            throw new Fail("请选择收货地址");
        }
        JsonObject address = CartApi.address(m, s(purchase, "address_id"));
        List<JsonObject> shops = new ArrayList<>();
        List<JsonArray> lines = new ArrayList<>();
        for (JsonObject shopOrder : objects(purchase.get("orderBeans"))) {
            JsonArray shopLines = new JsonArray();
            for (JsonObject item : objects(shopOrder.get("orderGoodsBeans"))) {
                JsonObject g = store.goods(s(item, "goods_id"));
                int num = CartApi.number(s(item, "goods_num"));
                shopLines.add(store.orderLine(g, store.buyable(g, s(item, "specification_id"), num), num,
                        s(item, "seller"), s(item, "live_id")));
            }
            if (shopLines.size() > 0) {
                shops.add(shopOrder);
                lines.add(shopLines);
            }
        }
        if (shops.isEmpty()) {
            throw new Fail("请选择商品");
        }
        JsonObject coupon = coupon(m, s(purchase, "coupon_ids"), lines);
        String orderNo = store.next("NO");
        List<JsonObject> created = new ArrayList<>();
        for (int k = 0; k < shops.size(); k++) {
            String shop = s(store.goods(s(lines.get(k).get(0).getAsJsonObject(), "goods_id")), "merchants_id");
            created.add(store.newOrder(m, orderNo, shop, address, s(shops.get(k), "order_remark"), lines.get(k)));
        }
        if (coupon != null) {
            JsonObject order = created.get(0);
            for (JsonObject o : created) {
                if (s(o, "merchants_id").equals(s(coupon, "merchants_id"))) {
                    order = o;
                }
            }
            double off = Math.min(d(coupon, "value"), d(order, "goods_price"));
            order.addProperty("coupon_id", s(coupon, "id"));
            order.addProperty("coupon_price", money(off));
            order.addProperty("order_actual_price", money(d(order, "goods_price") - off));
            coupon.addProperty("used", "1");
        }
        for (String carId : q.get("car_ids").split(",")) {
            m.cart.removeIf(c -> carId.equals(s(c, "car_id")));
        }
        return obj("order_no", orderNo, "order_id", s(created.get(0), "order_merchants_id"));
    }

    /**
     * The member's usable coupon id for these lines, or null without one.
     */
    private static JsonObject coupon(Member m, String id, List<JsonArray> lines) {
        if (id.isEmpty()) {
            return null;
        }
        for (JsonObject c : m.coupons) {
            if (id.equals(s(c, "id")) && "1".equals(s(Store.couponView(c), "type"))) {
                double amount = 0;
                for (JsonArray shopLines : lines) {
                    for (JsonObject line : objects(shopLines)) {
                        amount += d(line, "specification_price") * i(line, "goods_num");
                    }
                }
                if (d(c, "full") <= amount) {
                    return c;
                }
            }
        }
        throw new Fail("优惠券不可用");
    }

    /**
     * OrderBean: the member's orders in order_state (a tab "1".."4", or a state name; all when
     * empty or "0"), newest first, 10 a page.
     */
    private JsonElement list(Req q) {
        Member m = q.user();
        String state = q.any("order_state", "state");
        if (state.matches("[1-4]")) {
            state = TABS[Integer.parseInt(state)];
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : store.orders) {
            if (m.id().equals(s(o, "member_id")) && (state.isEmpty() || "0".equals(state) || state.equals(s(o, "order_state")))) {
                list.add(0, view(o));
            }
        }
        return obj("list", array(page(list, q.page(), 10)));
    }

    /**
     * An order as the lists and the detail show it: its own fields, its shop, the number of
     * pieces (totalNum) and per goods line the state of its refund ("" when none).
     */
    private JsonObject view(JsonObject order) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : order.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        JsonObject shop = store.shop(s(order, "merchants_id"));
        o.addProperty("merchants_name", s(shop, "merchants_name"));
        o.addProperty("merchants_img", s(shop, "merchants_img"));
        o.addProperty("contact_mobile", s(shop, "contact_mobile"));
        int pieces = 0;
        JsonArray lines = new JsonArray();
        for (JsonObject line : objects(order.get("orderBeans"))) {
            pieces += i(line, "goods_num");
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : line.entrySet()) {
                copy.add(e.getKey(), e.getValue());
            }
            JsonObject refund = activeRefund(s(line, "order_goods_id"));
            copy.addProperty("refund_state", refund == null ? "" : s(refund, "refund_state"));
            lines.add(copy);
        }
        o.addProperty("totalNum", String.valueOf(pieces));
        o.add("orderBeans", lines);
        return o;
    }

    private static void expect(JsonObject order, String state, String message) {
        if (!state.equals(s(order, "order_state"))) {
            throw new Fail(message);
        }
    }

    /**
     * Cancels an unpaid order: its stock comes back, and its coupon.
     */
    private JsonElement cancel(Req q) {
        Member m = q.user();
        JsonObject order = order(q);
        expect(order, "wait_pay", "该订单不能取消");
        order.addProperty("order_state", "cancel");
        order.addProperty("end_time", Store.now());
        for (JsonObject line : objects(order.get("orderBeans"))) {
            JsonObject sku = store.sku(store.goods(s(line, "goods_id")), s(line, "specification_id"));
            sku.addProperty("specification_stock", String.valueOf(i(sku, "specification_stock") + i(line, "goods_num")));
        }
        for (JsonObject c : m.coupons) {
            if (s(c, "id").equals(s(order, "coupon_id"))) {
                c.addProperty("used", "0");
            }
        }
        return new JsonPrimitive("订单已取消");
    }

    /**
     * A reminder to send a paid order: the stand-in's shop sends it at once.
     */
    private JsonElement hurry(Req q) {
        JsonObject order = order(q);
        expect(order, "wait_send", "wait_pay".equals(s(order, "order_state")) ? "订单还未付款" : "该订单不能催单");
        store.ship(order, LocalDateTime.now());
        return new JsonPrimitive("商家已发货");
    }

    private JsonElement receive(Req q) {
        JsonObject order = order(q);
        expect(order, "wait_receive", "该订单不能确认收货");
        order.addProperty("order_state", "wait_assessment");
        order.addProperty("receive_time", Store.now());
        return new JsonPrimitive("已确认收货");
    }

    /**
     * Reviews a received order: "json" holds per goods {goods_id, mark, comment_desc, img (picture
     * URLs, comma separated)}; each shows first in its goods' comments, and the order ends.
     */
    private JsonElement review(Req q) {
        Member m = q.user();
        JsonObject order = order(q);
        expect(order, "wait_assessment", "该订单不能评价");
        List<JsonObject> reviews = objects(new JsonParser().parse(q.need("json", "请填写评价")));
        if (reviews.isEmpty()) {
            throw new Fail("请填写评价");
        }
        List<String> bought = new ArrayList<>();
        for (JsonObject line : objects(order.get("orderBeans"))) {
            bought.add(s(line, "goods_id"));
        }
        for (JsonObject r : reviews) {
            if (!bought.contains(s(r, "goods_id"))) {
                throw new Fail("该商品不在订单中");
            }
        }
        for (JsonObject r : reviews) {
            List<JsonPrimitive> pictures = new ArrayList<>();
            for (String url : s(r, "img").split(",")) {
                if (!url.isEmpty()) {
                    pictures.add(new JsonPrimitive(url));
                }
            }
            store.comments.add(0, obj("goods_id", s(r, "goods_id"), "username", s(m.info, "username"),
                    "header_img", s(m.info, "header_img"), "mark", s(r, "mark").isEmpty() ? "5" : s(r, "mark"),
                    "comment_desc", s(r, "comment_desc"), "img", array(pictures), "create_time", Store.now()));
        }
        order.addProperty("order_state", "end");
        order.addProperty("end_time", Store.now());
        return new JsonPrimitive("评价成功");
    }

    /**
     * LogisticsBean of the parcel logistics_no: the courier's steps every few hours since it was
     * sent, as far as now (State "2"), and signed when its order was received (State "3"); the
     * newest step first, as the tracking screen shows them.
     */
    private JsonElement traces(Req q) {
        String number = q.get("logistics_no");
        for (JsonObject order : store.orders) {
            if (!number.isEmpty() && number.equals(s(order, "logistics_no"))) {
                JsonObject express = store.seed.getAsJsonObject("express");
                LocalDateTime sent = LocalDateTime.parse(s(order, "send_time"), Store.TIME);
                List<JsonObject> steps = new ArrayList<>();
                List<JsonObject> stations = new ArrayList<>();
                for (JsonElement station : express.getAsJsonArray("stations")) {
                    stations.add(obj("AcceptStation", station.getAsString()));
                }
                for (int k = 0; k < stations.size(); k++) {
                    LocalDateTime at = sent.plusHours((long) k * i(express, "hours"));
                    if (k == 0 || at.isBefore(LocalDateTime.now())) {
                        stations.get(k).addProperty("AcceptTime", at.format(Store.TIME));
                        steps.add(stations.get(k));
                    }
                }
                boolean signed = !s(order, "receive_time").isEmpty();
                if (signed) {
                    steps.add(obj("AcceptStation", s(express, "signed"), "AcceptTime", s(order, "receive_time")));
                }
                Collections.reverse(steps);
                return obj("LogisticCode", number, "ShipperCode", s(order, "logistics_pinyin"),
                        "State", signed ? "3" : "2", "Traces", array(steps));
            }
        }
        throw new Fail("暂无物流信息");
    }

    private JsonObject activeRefund(String orderGoodsId) {
        for (JsonObject r : store.refunds) {
            if (orderGoodsId.equals(s(r, "order_goods_id"))) {
                return r;
            }
        }
        return null;
    }

    /**
     * Asks a refund of refund_count pieces of one goods line of a paid order; it waits for the
     * shop's review (wait_review). One refund a goods line.
     */
    private JsonElement applyRefund(Req q) {
        Member m = q.user();
        JsonObject order = order(q);
        if (Arrays.asList("wait_pay", "cancel").contains(s(order, "order_state"))) {
            throw new Fail("该订单不能退款");
        }
        JsonObject line = null;
        for (JsonObject l : objects(order.get("orderBeans"))) {
            if (s(l, "order_goods_id").equals(q.get("order_goods_id"))) {
                line = l;
            }
        }
        if (line == null) {
            throw new Fail("该商品不在订单中");
        }
        if (activeRefund(s(line, "order_goods_id")) != null) {
            throw new Fail("该商品已申请退款");
        }
        int count = CartApi.number(q.get("refund_count"));
        if (count < 1 || count > i(line, "goods_num")) {
            throw new Fail("退款数量不正确");
        }
        String reason = q.need("refund_reason", "请选择退款原因");
        store.refunds.add(obj("refund_id", store.next("rf"), "refund_no", store.next("RF"), "member_id", m.id(),
                "order_merchants_id", s(order, "order_merchants_id"), "order_goods_id", s(line, "order_goods_id"),
                "refund_state", "wait_review", "refund_type", q.get("refund_type"), "refund_reason", reason,
                "refund_desc", q.get("refund_desc"), "refund_img", q.get("refund_img"),
                "refund_count", String.valueOf(count), "refund_price", money(count * d(line, "specification_price")),
                "create_time", Store.now(), "update_time", Store.now()));
        return new JsonPrimitive("退款申请已提交");
    }

    private JsonObject refund(Req q) {
        Member m = q.user();
        for (JsonObject r : store.refunds) {
            if (m.id().equals(s(r, "member_id")) && s(r, "refund_id").equals(q.get("refund_id"))) {
                return r;
            }
        }
        throw new Fail("退款不存在");
    }

    /**
     * A refund with its shop and goods line, as the after-sale list and detail show it.
     */
    private JsonObject refundView(JsonObject refund) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : refund.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        for (JsonObject order : store.orders) {
            if (s(order, "order_merchants_id").equals(s(refund, "order_merchants_id"))) {
                JsonObject shop = store.shop(s(order, "merchants_id"));
                o.addProperty("merchants_name", s(shop, "merchants_name"));
                o.addProperty("merchants_img", s(shop, "merchants_img"));
                for (JsonObject line : objects(order.get("orderBeans"))) {
                    if (s(line, "order_goods_id").equals(s(refund, "order_goods_id"))) {
                        for (String key : new String[]{"goods_id", "goods_name", "goods_img", "specification_names",
                                "specification_price"}) {
                            o.add(key, line.get(key));
                        }
                    }
                }
            }
        }
        return o;
    }

    private JsonElement refunds(Req q) {
        Member m = q.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : store.refunds) {
            if (m.id().equals(s(r, "member_id"))) {
                list.add(refundView(r));
            }
        }
        Collections.reverse(list);
        return obj("list", array(page(list, q.page(), 10)));
    }

    /**
     * Withdraws a refund that the shop has not reviewed yet.
     */
    private JsonElement cancelRefund(Req q) {
        JsonObject refund = refund(q);
        if (!"wait_review".equals(s(refund, "refund_state"))) {
            throw new Fail("退款已处理，不能取消");
        }
        store.refunds.remove(refund);
        return new JsonPrimitive("已取消退款申请");
    }
}
