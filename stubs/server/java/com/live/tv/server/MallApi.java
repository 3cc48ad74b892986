// Stand-in for the app's shop server (for the tests and the start): categories, goods and their
// specifications, search, comments, collections, shops, and the home and mall feeds.
package com.live.tv.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.live.tv.server.Json.array;
import static com.live.tv.server.Json.d;
import static com.live.tv.server.Json.i;
import static com.live.tv.server.Json.obj;
import static com.live.tv.server.Json.objects;
import static com.live.tv.server.Json.page;
import static com.live.tv.server.Json.pick;
import static com.live.tv.server.Json.s;

final class MallApi {

    private final Store store;

    MallApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Api> routes) {
        routes.put("/api/Mall/parent_class", q -> parents());
        routes.put("/api/Mall/seed_class", this::children);
        routes.put("/api/Mall/searchGoods", q -> obj("goodsBean", array(page(search(q), q.page(), 10))));
        routes.put("/api/Mall/class_goods", q -> obj("goodsBean", array(search(q))));
        routes.put("/api/Mall/goods_info", this::goodsInfo);
        routes.put("/api/Mall/get_specification", this::specification);
        routes.put("/api/Mall/goods_comment", this::comments);
        routes.put("/api/Mall/goods_collect", this::collect);
        routes.put("/api/Mall/collect", this::collections);
        routes.put("/api/Mall/del_collect", this::uncollect);
        routes.put("/api/Mall/merchants_info", this::shopInfo);
        routes.put("/api/Mall/merchants_class", q -> array(objects(store.shop(q.get("merchants_id")).get("classes"))));
        routes.put("/api/Mall/merchants_goods", q -> obj("list", array(page(search(q), q.page(), 10))));
        routes.put("/api/Mall/merchants_class_goods", q -> obj("list", array(page(search(q), q.page(), 10))));
        routes.put("/api/Mall/showMerchants", q -> shops());
        routes.put("/api/live/merchants_list", q -> obj("list", array(page(shopList(), q.page(), 10))));
        routes.put("/api/Mall/searchMerchants", this::searchShops);
        routes.put("/api/Mall/showGoodsClass", q -> parents());
        routes.put("/api/Mall/showGoods", q -> showGoods());
        routes.put("/api/Mall/maybeEnjoy", this::maybeEnjoy);
        routes.put("/api/index/banner_list", this::banners);
        routes.put("/api/Home/dress", q -> store.seed.get("dress"));
        routes.put("/api/Home/home_class", q -> homeClasses());
        routes.put("/api/Home/city", this::cities);
        routes.put("/api/tools/upgrade", q -> store.seed.get("upgrade"));
    }

    private JsonArray parents() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : objects(store.seed.get("categories"))) {
            list.add(pick(c, "class_uuid", "class_name", "template_img"));
        }
        return array(list);
    }

    /**
     * The sub-categories of class_uuid, each with its parent's template_img.
     */
    private JsonElement children(Req q) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject parent = store.classes.get(q.get("class_uuid"));
        if (parent != null) {
            for (JsonObject c : objects(parent.get("children"))) {
                JsonObject o = pick(c, "class_uuid", "class_name", "class_img");
                o.addProperty("template_img", s(parent, "template_img"));
                list.add(o);
            }
        }
        return array(list);
    }

    /**
     * Goods on the shelf that match every filter sent: class_uuid (a category or its parent),
     * name (part of the goods name), merchants_id (a shop, or its owner), class_id (a class of a
     * shop). Sorted by type: "2" sales, "3" price low to high, "4" high to low,
     * otherwise as in the seed.
     */
    private List<JsonObject> search(Req q) {
        String category = q.get("class_uuid");
        String name = q.get("name").toLowerCase(Locale.ROOT);
        String shop = q.get("merchants_id").isEmpty() ? "" : s(store.shop(q.get("merchants_id")), "merchants_id");
        String shopClass = q.get("class_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : store.onShelf()) {
            JsonObject c = store.classes.get(s(g, "class_uuid"));
            if ((category.isEmpty() || category.equals(s(c, "class_uuid")) || category.equals(s(c, "parent")))
                    && s(g, "goods_name").toLowerCase(Locale.ROOT).contains(name)
                    && (shop.isEmpty() || shop.equals(s(g, "merchants_id")))
                    && (shopClass.isEmpty() || shopClass.equals(s(g, "shop_class")))) {
                found.add(g);
            }
        }
        switch (q.get("type")) {
            case "2":
                found.sort(Comparator.comparingInt((JsonObject g) -> i(g, "total_sales")).reversed());
                break;
            case "3":
                found.sort(Comparator.comparingDouble(g -> d(g, "goods_now_price")));
                break;
            case "4":
                found.sort(Comparator.comparingDouble((JsonObject g) -> d(g, "goods_now_price")).reversed());
                break;
            default:
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : found) {
            list.add(Store.brief(g));
        }
        return list;
    }

    /**
     * The product page: is_collect 1 when the asker collected it, the specification groups as the
     * cart dialog lists them, the stock left over all specifications.
     */
    private JsonElement goodsInfo(Req q) {
        Member viewer = q.viewer();
        JsonObject g = store.goods(q.get("goods_id"));
        JsonObject o = Store.brief(g);
        o.addProperty("is_stop", s(g, "is_stop"));
        o.addProperty("is_collect", viewer != null && viewer.collects.contains(s(g, "goods_id")) ? 1 : 0);
        o.addProperty("merchants_name", s(store.shop(s(g, "merchants_id")), "merchants_name"));
        int stock = 0;
        for (JsonObject sku : store.skus.get(s(g, "goods_id"))) {
            stock += i(sku, "specification_stock");
        }
        o.addProperty("stock", String.valueOf(stock));
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject group : objects(g.get("specs"))) {
            List<JsonObject> options = new ArrayList<>();
            for (JsonObject option : objects(group.get("options"))) {
                options.add(obj("specification_id", s(option, "id"), "specification_value", s(option, "value")));
            }
            groups.add(obj("specification_value", s(group, "specification_value"), "specificationBeans", array(options)));
        }
        o.add("goodsSpecificationBeans", array(groups));
        return o;
    }

    /**
     * The specification chosen so far (specification_ids: option ids, comma separated, in any
     * order). Once one option of every group is chosen it is that specification: its id, names,
     * price and stock. Before that specification_id is "" and price and stock span the
     * specifications that the chosen options still allow.
     */
    private JsonElement specification(Req q) {
        JsonObject g = store.goods(q.get("goods_id"));
        Set<String> chosen = new HashSet<>(Arrays.asList(q.get("specification_ids").split(",")));
        chosen.remove("");
        boolean allowed = false;
        double low = Double.MAX_VALUE;
        double high = 0;
        int stock = 0;
        for (JsonObject sku : store.skus.get(s(g, "goods_id"))) {
            Set<String> ids = new HashSet<>(Arrays.asList(s(sku, "specification_id").split("-")));
            if (ids.equals(chosen)) {
                JsonObject o = pick(sku, "specification_id", "specification_names", "specification_price", "specification_stock");
                o.addProperty("goods_id", s(g, "goods_id"));
                o.addProperty("specification_img", s(g, "goods_img"));
                return o;
            }
            if (ids.containsAll(chosen)) {
                allowed = true;
                low = Math.min(low, d(sku, "specification_price"));
                high = Math.max(high, d(sku, "specification_price"));
                stock += i(sku, "specification_stock");
            }
        }
        if (!allowed) {
            throw new Fail("该规格不存在");
        }
        return obj("goods_id", s(g, "goods_id"), "specification_id", "", "specification_names", "",
                "specification_price", low == high ? Json.money(low) : Json.money(low) + "-" + Json.money(high),
                "specification_stock", String.valueOf(stock), "specification_img", s(g, "goods_img"));
    }

    /**
     * The comments of goods_id, newest first, 10 a page, and their count.
     */
    private JsonElement comments(Req q) {
        String id = q.get("goods_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.comments) {
            if (id.equals(s(c, "goods_id"))) {
                list.add(c);
            }
        }
        return obj("count", String.valueOf(list.size()), "comment", array(page(list, q.page(), 10)));
    }

    /**
     * Collects goods_id, or uncollects it when collected: "1" when collected now, "0" when not.
     */
    private JsonElement collect(Req q) {
        Member m = q.user();
        String id = s(store.goods(q.get("goods_id")), "goods_id");
        if (m.collects.remove(id)) {
            return new JsonPrimitive("0");
        }
        m.collects.add(id);
        return new JsonPrimitive("1");
    }

    /**
     * The collected goods, newest first, 10 a page; a row's collect_id is its goods id.
     */
    private JsonElement collections(Req q) {
        Member m = q.user();
        List<JsonObject> list = new ArrayList<>();
        for (String id : m.collects) {
            JsonObject o = Store.brief(store.goods(id));
            o.addProperty("collect_id", id);
            list.add(0, o);
        }
        return obj("list", array(page(list, q.page(), 10)));
    }

    /**
     * Removes collections by collect_id (or object_uuid), comma separated.
     */
    private JsonElement uncollect(Req q) {
        Member m = q.user();
        for (String id : q.any("collect_id", "object_uuid").split(",")) {
            if (!m.collects.remove(id)) {
                throw new Fail("未收藏该商品");
            }
        }
        return new JsonPrimitive("已取消收藏");
    }

    /**
     * ShopInfoBean of merchants_id (a shop, or its owner): is_follow "1" when the asker follows
     * it, "2" when not; live_id "0" when the owner is not live.
     */
    private JsonElement shopInfo(Req q) {
        Member viewer = q.viewer();
        JsonObject shop = store.shop(q.get("merchants_id"));
        JsonObject o = store.shopSummary(shop);
        for (String key : new String[]{"company_name", "merchants_province", "merchants_city", "merchants_country",
                "create_time", "contact_mobile", "business_img", "merchants_star1", "merchants_star2", "merchants_star3"}) {
            o.addProperty(key, s(shop, key));
        }
        o.addProperty("is_follow", viewer != null && store.follow(viewer, "shop", s(shop, "merchants_id")) != null ? "1" : "2");
        return o;
    }

    private List<JsonObject> shopList() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject shop : store.shops.values()) {
            list.add(store.shopSummary(shop));
        }
        return list;
    }

    private JsonArray shops() {
        return array(shopList());
    }

    /**
     * Shops whose name holds name, or with member_type "1" anchors whose name holds it. type "2"
     * sorts shops by sales and anchors by fans.
     */
    private JsonElement searchShops(Req q) {
        String name = q.get("name").toLowerCase(Locale.ROOT);
        List<JsonObject> list = new ArrayList<>();
        if ("1".equals(q.get("member_type"))) {
            for (JsonElement a : store.seed.getAsJsonArray("anchors")) {
                Member anchor = store.members.get(s(a.getAsJsonObject(), "member_id"));
                if (s(anchor.info, "username").toLowerCase(Locale.ROOT).contains(name)) {
                    list.add(store.anchorSummary(anchor));
                }
            }
        } else {
            for (JsonObject shop : shopList()) {
                if (s(shop, "merchants_name").toLowerCase(Locale.ROOT).contains(name)) {
                    list.add(shop);
                }
            }
        }
        if ("2".equals(q.get("type"))) {
            String key = "1".equals(q.get("member_type")) ? "fans_count" : "total_sales";
            list.sort(Comparator.comparingInt((JsonObject o) -> i(o, key)).reversed());
        }
        return obj("merchants_list", array(page(list, q.page(), 10)));
    }

    /**
     * Per top category: its name and colour and its four best-selling goods.
     */
    private JsonElement showGoods() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : objects(store.seed.get("categories"))) {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : store.onShelf()) {
                if (s(c, "class_uuid").equals(s(store.classes.get(s(g, "class_uuid")), "parent"))) {
                    goods.add(g);
                }
            }
            list.add(obj("class_uuid", s(c, "class_uuid"), "class_name", s(c, "class_name"),
                    "class_color", s(c, "class_color"), "show_goods", array(bestSelling(goods, 4))));
        }
        return array(list);
    }

    /**
     * Six best-selling goods (of merchants_id when sent) that are not in the asker's cart.
     */
    private JsonElement maybeEnjoy(Req q) {
        Member viewer = q.viewer();
        String shop = q.get("merchants_id").isEmpty() ? "" : s(store.shop(q.get("merchants_id")), "merchants_id");
        Set<String> inCart = new HashSet<>();
        if (viewer != null) {
            for (JsonObject item : viewer.cart) {
                inCart.add(s(item, "goods_id"));
            }
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : store.onShelf()) {
            if (!inCart.contains(s(g, "goods_id")) && (shop.isEmpty() || shop.equals(s(g, "merchants_id")))) {
                goods.add(g);
            }
        }
        return array(bestSelling(goods, 6));
    }

    private static List<JsonObject> bestSelling(List<JsonObject> goods, int count) {
        goods.sort(Comparator.comparingInt((JsonObject g) -> i(g, "total_sales")).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : goods.subList(0, Math.min(count, goods.size()))) {
            list.add(Store.brief(g));
        }
        return list;
    }

    /**
     * The banners of one place: type "1" home (the default), "2" mall, "3" live.
     */
    private JsonElement banners(Req q) {
        String type = q.get("type").isEmpty() ? "1" : q.get("type");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : objects(store.seed.get("banners"))) {
            if (type.equals(s(b, "type"))) {
                list.add(b);
            }
        }
        return array(list);
    }

    /**
     * The top categories as home tiles (title, img, class_uuid).
     */
    private JsonElement homeClasses() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : objects(store.seed.get("categories"))) {
            list.add(obj("title", s(c, "class_name"), "img", s(c, "template_img"), "class_uuid", s(c, "class_uuid")));
        }
        return array(list);
    }

    /**
     * The cities whose initial is one of name's comma-separated letters; all for an empty name.
     */
    private JsonElement cities(Req q) {
        Set<String> initials = new HashSet<>(Arrays.asList(q.get("name").split(",")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : objects(store.seed.get("cities"))) {
            if (q.get("name").isEmpty() || initials.contains(s(c, "shouzimu"))) {
                list.add(c);
            }
        }
        return array(list);
    }
}
