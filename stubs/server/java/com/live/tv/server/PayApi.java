// Stand-in for the app's shop server (for the tests and the start): the balance and its recharge
// price list, recharge records, and the Ping++ charges for orders, recharges and the seller
// deposit. A charge is only asked for here; what is charged stays unpaid until paid() is called
// (in a test: what Ping++ would tell the server after a payment went through).
package com.live.tv.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.live.tv.server.Json.array;
import static com.live.tv.server.Json.d;
import static com.live.tv.server.Json.i;
import static com.live.tv.server.Json.obj;
import static com.live.tv.server.Json.objects;
import static com.live.tv.server.Json.page;
import static com.live.tv.server.Json.s;

final class PayApi {

    private final Store store;

    PayApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Api> routes) {
        routes.put("/api/User/price_list", this::account);
        routes.put("/api/User/recharge_record", this::records);
        routes.put("/api/Pingxx/ping", this::charge);
        routes.put("/api/Pingxx/ping1", this::charge);
        routes.put("/api/Pingxx/ping2", this::charge);
        routes.put("/api/Order/insert_merchants_deposit", this::deposit);
    }

    /**
     * MyAccountBean: the balance in 云点 (amount) and the recharge packages of the seed.
     */
    private JsonElement account(Req q) {
        Member m = q.user();
        return obj("amount", String.valueOf(m.balance), "list", store.seed.get("price_list"));
    }

    /**
     * The member's paid recharges (the app shows each as done), newest first, 10 a page: money,
     * 云点 (with the bonus) and time.
     */
    private JsonElement records(Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject recharge : q.user().recharges) {
            if ("1".equals(s(recharge, "pay_state"))) {
                list.add(recharge);
            }
        }
        Collections.reverse(list);
        return obj("data", array(page(list, q.page(), 10)));
    }

    /**
     * A Ping++ charge (channel "wx" for type wx, else "alipay"): for a recharge package
     * price_list_id, or for the unpaid purchase order_no (or the purchase of the order
     * order_merchants_id).
     */
    private JsonElement charge(Req q) {
        Member m = q.user();
        if (!q.get("price_list_id").isEmpty()) {
            for (JsonObject price : objects(store.seed.get("price_list"))) {
                if (s(price, "price_list_id").equals(q.get("price_list_id"))) {
                    JsonObject recharge = obj("order_no", store.next("RC"), "price_list_id", s(price, "price_list_id"),
                            "amount", s(price, "price"), "meters", String.valueOf(i(price, "diamond") + i(price, "zeng")),
                            "uptime", Store.now(), "pay_state", "0");
                    m.recharges.add(recharge);
                    return charge(q, s(recharge, "order_no"), d(recharge, "amount"), "充值" + s(recharge, "meters") + "云点");
                }
            }
            throw new Fail("充值套餐不存在");
        }
        String orderNo = s(store.order(m, q.any("order_no", "order_merchants_id")), "order_no");
        double amount = 0;
        for (JsonObject order : store.orders) {
            if (orderNo.equals(s(order, "order_no"))) {
                if (!"wait_pay".equals(s(order, "order_state"))) {
                    throw new Fail("该订单不能支付");
                }
                amount += d(order, "order_actual_price");
            }
        }
        return charge(q, orderNo, amount, "商城订单" + orderNo);
    }

    /**
     * A charge for the seller deposit of the seed, once the material is submitted; the deposit
     * order is made on the first call and kept until it is paid.
     */
    private JsonElement deposit(Req q) {
        Member m = q.user();
        if (m.application == null || "0".equals(s(m.application, "apply_state"))) {
            throw new Fail("请先提交店铺资料");
        }
        if ("1".equals(s(m.application, "deposit_state"))) {
            throw new Fail("保证金已缴纳");
        }
        if (s(m.application, "deposit_no").isEmpty()) {
            m.application.addProperty("deposit_no", store.next("DP"));
        }
        return charge(q, s(m.application, "deposit_no"), d(m.application, "deposit_price"), "店铺保证金");
    }

    private JsonObject charge(Req q, String orderNo, double amount, String subject) {
        String channel = "wx".equals(q.get("type")) ? "wx" : "alipay";
        long now = System.currentTimeMillis() / 1000;
        int cents = (int) Math.round(amount * 100);
        JsonObject credential = obj("object", "credential");
        credential.add(channel, "wx".equals(channel)
                ? obj("appId", "wx_stand_in", "partnerId", "stand_in", "prepayId", "wx" + orderNo,
                "nonceStr", store.token(), "timeStamp", String.valueOf(now), "packageValue", "Sign=WXPay", "sign", store.token())
                : obj("orderInfo", "out_trade_no=" + orderNo + "&total_fee=" + Json.money(amount) + "&subject=" + subject));
        return obj("id", "ch_" + store.token(), "object", "charge", "created", now, "livemode", new JsonPrimitive(false),
                "paid", new JsonPrimitive(false), "app", "app_shop_stand_in", "channel", channel, "order_no", orderNo,
                "client_ip", "127.0.0.1", "amount", cents, "currency", "cny", "subject", subject, "body", subject,
                "extra", new JsonObject(), "credential", credential);
    }

    /**
     * The purchase, recharge or deposit orderNo is paid: the purchase's orders wait to be sent,
     * a recharge adds its 云点 to the balance, a deposit is marked paid.
     */
    void paid(String orderNo) {
        boolean found = false;
        for (JsonObject order : store.orders) {
            if (orderNo.equals(s(order, "order_no")) && "wait_pay".equals(s(order, "order_state"))) {
                order.addProperty("order_state", "wait_send");
                order.addProperty("pay_time", Store.now());
                found = true;
            }
        }
        for (Member m : store.members.values()) {
            for (JsonObject recharge : m.recharges) {
                if (orderNo.equals(s(recharge, "order_no")) && "0".equals(s(recharge, "pay_state"))) {
                    recharge.addProperty("pay_state", "1");
                    m.balance += i(recharge, "meters");
                    found = true;
                }
            }
            if (m.application != null && orderNo.equals(s(m.application, "deposit_no"))) {
                m.application.addProperty("deposit_state", "1");
                found = true;
            }
        }
        if (!found) {
            throw new IllegalArgumentException("no unpaid order " + orderNo);
        }
    }
}
