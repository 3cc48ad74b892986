// Stand-in for the app's shop server (for the tests and the start): the cart, the order
// confirmation with its totals, coupons and delivery addresses.
package com.live.tv.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.live.tv.server.Json.array;
import static com.live.tv.server.Json.d;
import static com.live.tv.server.Json.i;
import static com.live.tv.server.Json.money;
import static com.live.tv.server.Json.obj;
import static com.live.tv.server.Json.objects;
import static com.live.tv.server.Json.pick;
import static com.live.tv.server.Json.s;

/**
 * Serves the cart, order confirmation, coupon and address endpoints by registering handlers into
 * the route map; each handler reads the requesting member's lists through q.user() and refuses bad
 * input by throwing Fail. Cart items keep only ids, quantity, seller and live_id, and names and
 * prices are looked up again from Store whenever lines are listed or confirmed. line() passes each
 * quantity through store.buyable, and change and confirmCart call it only for that call, dropping
 * its result. number() gives 0 unless the text is one to six digits, so "12" gives 12 and
 * "1234567" gives 0. Confirmation totals add price times quantity, so 2 at 9.5 gives "19.00".
 */
final class CartApi {

    private final Store store;

    CartApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Api> routes) {
        routes.put("/api/Mall/insertShopCar", this::add);
        routes.put("/api/Mall/getShopCars", this::cart);
        routes.put("/api/Mall/plusShopCar", q -> change(q, 1));
        routes.put("/api/Mall/minusShopCar", q -> change(q, -1));
        routes.put("/api/Mall/delShopCar", this::remove);
        routes.put("/api/Order/confirmOrderInfo", this::confirmCart);
        routes.put("/api/Order/confirmGoodsInfo", this::confirmGoods);
        routes.put("/api/User/my_coupon", this::coupons);
        routes.put("/api/User/confirm_coupon", this::usableCoupons);
        routes.put("/api/User/draw_coupon", this::drawCoupon);
        routes.put("/api/Address/queryAddressList", q -> array(q.user().addresses));
        routes.put("/api/Address/queryDefaultAddress", this::defaultAddress);
        routes.put("/api/Address/insertAddress", this::saveAddress);
        routes.put("/api/Address/delAddress", this::deleteAddress);
        routes.put("/api/Address/saveDefaultAddress", this::setDefault);
    }

    private JsonObject line(String goodsId, String specificationId, int num, String seller, String liveId) {
        JsonObject g = store.goods(goodsId);
        JsonObject sku = store.buyable(g, specificationId, num);
        return obj("goods_id", s(g, "goods_id"), "merchants_id", s(g, "merchants_id"), "goods_name", s(g, "goods_name"),
                "goods_img", s(g, "goods_img"), "goods_now_price", s(sku, "specification_price"),
                "goods_num", String.valueOf(num), "specification_id", s(sku, "specification_id"),
                "specification_names", s(sku, "specification_names"), "seller", seller, "live_id", liveId);
    }

    static int number(String text) {
        return text.matches("\\d{1,6}") ? Integer.parseInt(text) : 0;
    }

    /**
     * Adds goods_num of a specification; the same specification already in the cart grows.
     */
    private JsonElement add(Req q) {
        Member m = q.user();
        JsonObject item = null;
        for (JsonObject c : m.cart) {
            if (s(c, "goods_id").equals(q.get("goods_id")) && s(c, "specification_id").equals(q.get("specification_id"))) {
                item = c;
            }
        }
        int num = number(q.get("goods_num"));
        JsonObject line = line(q.get("goods_id"), q.get("specification_id"), num + (item == null ? 0 : i(item, "goods_num")),
                q.get("seller"), q.get("live_id"));
        if (item == null) {
            item = obj("car_id", store.next("car"));
            m.cart.add(item);
        }
        for (String key : new String[]{"goods_id", "specification_id", "goods_num", "seller", "live_id"}) {
            item.add(key, line.get(key));
        }
        return new JsonPrimitive("加入购物车成功");
    }

    private List<JsonObject> cartLines(Member m, List<JsonObject> items) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject c : items) {
            JsonObject g = store.goods(s(c, "goods_id"));
            JsonObject sku = store.sku(g, s(c, "specification_id"));
            JsonObject line = pick(g, "goods_id", "merchants_id", "goods_name", "goods_img");
            line.addProperty("goods_now_price", s(sku, "specification_price"));
            line.addProperty("specification_names", s(sku, "specification_names"));
            for (String key : new String[]{"car_id", "goods_num", "specification_id", "seller", "live_id"}) {
                line.add(key, c.get(key));
            }
            lines.add(line);
        }
        return lines;
    }

    /**
     * Lines grouped by shop, in the order the shops first appear.
     */
    private List<JsonObject> byShop(List<JsonObject> lines) {
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        for (JsonObject line : lines) {
            String id = s(line, "merchants_id");
            if (!shops.containsKey(id)) {
                JsonObject shop = pick(store.shop(id), "merchants_id", "merchants_name", "merchants_img");
                shop.add("goods", new JsonArray());
                shops.put(id, shop);
            }
            shops.get(id).getAsJsonArray("goods").add(line);
        }
        return new ArrayList<>(shops.values());
    }

    private JsonElement cart(Req q) {
        Member m = q.user();
        return obj("valid_data", array(byShop(cartLines(m, m.cart))));
    }

    private JsonObject item(Member m, String carId) {
        for (JsonObject c : m.cart) {
            if (carId.equals(s(c, "car_id"))) {
                return c;
            }
        }
        throw new Fail("购物车中没有该商品");
    }

    private JsonElement change(Req q, int by) {
        Member m = q.user();
        JsonObject item = item(m, q.get("car_id"));
        int num = i(item, "goods_num") + by;
        if (num < 1) {
            throw new Fail("不能再减少了");
        }
        line(s(item, "goods_id"), s(item, "specification_id"), num, "", "");
        item.addProperty("goods_num", String.valueOf(num));
        return new JsonPrimitive(String.valueOf(num));
    }

    private JsonElement remove(Req q) {
        Member m = q.user();
        for (String id : q.need("car_ids", "请选择商品").split(",")) {
            m.cart.remove(item(m, id));
        }
        return new JsonPrimitive("删除成功");
    }

    /**
     * ConfirmOrderBean: the lines by shop, the number of pieces and the amount from the
     * specifications' prices.
     */
    private JsonObject confirmation(List<JsonObject> lines) {
        double amount = 0;
        int num = 0;
        for (JsonObject line : lines) {
            amount += d(line, "goods_now_price") * i(line, "goods_num");
            num += i(line, "goods_num");
        }
        return obj("amount", money(amount), "num", String.valueOf(num), "list", array(byShop(lines)));
    }

    /**
     * The cart items car_ids (comma separated), checked against stock.
     */
    private JsonElement confirmCart(Req q) {
        Member m = q.user();
        List<JsonObject> items = new ArrayList<>();
        for (String id : q.need("car_ids", "请选择商品").split(",")) {
            JsonObject item = item(m, id);
            line(s(item, "goods_id"), s(item, "specification_id"), i(item, "goods_num"), "", "");
            items.add(item);
        }
        return confirmation(cartLines(m, items));
    }

    /**
     * Buying one goods at once, not through the cart.
     */
    private JsonElement confirmGoods(Req q) {
        q.user();
        return confirmation(Arrays.asList(line(q.get("goods_id"), q.get("specification_id"), number(q.get("goods_num")),
                q.get("seller"), q.get("live_id"))));
    }

    /**
     * The member's coupons; with type, only those of that type (1 usable, 2 used, 3 expired).
     */
    private JsonElement coupons(Req q) {
        Member m = q.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : m.coupons) {
            JsonObject view = Store.couponView(c);
            if (q.get("type").isEmpty() || q.get("type").equals(s(view, "type"))) {
                list.add(view);
            }
        }
        return obj("list", array(list));
    }

    /**
     * Usable coupons for an order of amount from the shops merchants (comma separated): those for
     * every shop or for one of them, whose threshold ("full") the amount reaches.
     */
    private JsonElement usableCoupons(Req q) {
        Member m = q.user();
        double amount = q.get("amount").isEmpty() ? 0 : Double.parseDouble(q.get("amount"));
        List<String> shops = Arrays.asList(q.get("merchants").split(","));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : m.coupons) {
            JsonObject view = Store.couponView(c);
            if ("1".equals(s(view, "type")) && d(c, "full") <= amount
                    && (s(c, "merchants_id").isEmpty() || shops.contains(s(c, "merchants_id")))) {
                list.add(view);
            }
        }
        return array(list);
    }

    /**
     * Gives the member the seed coupon coupon_id, once.
     */
    private JsonElement drawCoupon(Req q) {
        Member m = q.user();
        String id = q.get("coupon_id");
        for (JsonObject c : m.coupons) {
            if (id.equals(s(c, "coupon_id"))) {
                throw new Fail("您已经领取过该优惠券");
            }
        }
        for (JsonObject template : objects(store.seed.get("coupons"))) {
            if (id.equals(s(template, "coupon_id"))) {
                m.coupons.add(store.coupon(template));
                return new JsonPrimitive("领取成功");
            }
        }
        throw new Fail("优惠券不存在");
    }

    /**
     * The default address; {} when the member has none.
     */
    private JsonElement defaultAddress(Req q) {
        for (JsonObject a : q.user().addresses) {
            if ("1".equals(s(a, "is_default"))) {
                return a;
            }
        }
        return new JsonObject();
    }

    static JsonObject address(Member m, String id) {
        for (JsonObject a : m.addresses) {
            if (id.equals(s(a, "address_id"))) {
                return a;
            }
        }
        throw new Fail("收货地址不存在");
    }

    /**
     * Adds an address, or changes address_id when sent. The first address, or one sent with
     * is_default "1", becomes the default.
     */
    private JsonElement saveAddress(Req q) {
        Member m = q.user();
        for (String key : Store.ADDRESS) {
            q.need(key, "请填写完整的收货信息");
        }
        JsonObject a = q.get("address_id").isEmpty() ? null : address(m, q.get("address_id"));
        if (a == null) {
            a = obj("address_id", store.next("ad"), "is_default", m.addresses.isEmpty() ? "1" : "0");
            m.addresses.add(a);
        }
        for (String key : Store.ADDRESS) {
            a.addProperty(key, q.get(key));
        }
        if ("1".equals(q.get("is_default"))) {
            makeDefault(m, a);
        }
        return new JsonPrimitive("保存成功");
    }

    private static void makeDefault(Member m, JsonObject chosen) {
        for (JsonObject a : m.addresses) {
            a.addProperty("is_default", a == chosen ? "1" : "0");
        }
    }

    /**
     * Deletes address_id (or address_uuid); when it was the default, the first left becomes it.
     */
    private JsonElement deleteAddress(Req q) {
        Member m = q.user();
        JsonObject a = address(m, q.any("address_id", "address_uuid"));
        m.addresses.remove(a);
        if ("1".equals(s(a, "is_default")) && !m.addresses.isEmpty()) {
            makeDefault(m, m.addresses.get(0));
        }
        return new JsonPrimitive("删除成功");
    }

    private JsonElement setDefault(Req q) {
        Member m = q.user();
        makeDefault(m, address(m, q.get("address_id")));
        return new JsonPrimitive("设置成功");
    }
}
