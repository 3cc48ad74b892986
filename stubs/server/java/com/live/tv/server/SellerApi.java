// Stand-in for the app's shop server (for the tests and the start): becoming a seller. Step one
// sends the shop's data (message_authentication), step two the pictures (sub_material), which
// puts the application under review (apply_state "1"); the deposit is charged by PayApi.
package com.live.tv.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import static com.live.tv.server.Json.obj;
import static com.live.tv.server.Json.s;

final class SellerApi {

    /** The shop's data of step one. */
    private static final String[] SHOP = {"contact_name", "contact_mobile", "merchants_name", "merchants_address",
            "business_number", "merchants_province", "merchants_city", "merchants_country"};
    /** The pictures of step two (URLs from upload). */
    private static final String[] PICTURES = {"business_img", "idcard_front", "idcard_back"};

    private final Store store;

    SellerApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Api> routes) {
        routes.put("/api/Merchant/message_authentication", this::authentication);
        routes.put("/api/Merchant/sub_material", this::material);
        routes.put("/api/Merchant/material_info", this::info);
    }

    private JsonElement authentication(Req q) {
        Member m = q.user();
        if (m.application != null && !"0".equals(s(m.application, "apply_state"))) {
            throw new Fail("资料已提交，请等待审核");
        }
        q.need("contact_name", "请输入联系人姓名");
        if (!q.get("contact_mobile").matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        q.need("merchants_name", "请输入店铺名称");
        JsonObject application = obj("apply_state", "0", "deposit_state", "0", "deposit_no", "",
                "deposit_price", s(store.seed, "deposit"), "create_time", Store.now());
        for (String key : SHOP) {
            application.addProperty(key, q.get(key));
        }
        for (String key : PICTURES) {
            application.addProperty(key, "");
        }
        m.application = application;
        return new JsonPrimitive("提交成功");
    }

    /**
     * Keeps the pictures (business_img needed) and any step-one field sent again, and puts the
     * application under review.
     */
    private JsonElement material(Req q) {
        Member m = q.user();
        if (m.application == null) {
            throw new Fail("请先填写店铺信息");
        }
        q.need("business_img", "请上传营业执照");
        for (String[] keys : new String[][]{SHOP, PICTURES}) {
            for (String key : keys) {
                if (!q.get(key).isEmpty()) {
                    m.application.addProperty(key, q.get(key));
                }
            }
        }
        m.application.addProperty("apply_state", "1");
        m.application.addProperty("submit_time", Store.now());
        return new JsonPrimitive("提交成功，请等待审核");
    }

    /**
     * What the member submitted, with apply_state ("0" nothing submitted, "1" under review) and
     * the deposit (deposit_price, deposit_state "0" unpaid or "1" paid).
     */
    private JsonElement info(Req q) {
        Member m = q.user();
        return m.application != null ? m.application : obj("apply_state", "0", "deposit_state", "0",
                "deposit_price", s(store.seed, "deposit"));
    }
}
