// Stand-in for the app's shop server (for the tests and the start): one request, its form (or
// query, or multipart) fields and files, and the login it carries.
package com.live.tv.server;

import java.util.List;
import java.util.Map;

final class Req {

    /** A file part of a multipart request. */
    static final class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    private final Store store;
    private final Map<String, String> fields;
    final List<Upload> uploads;

    Req(Store store, Map<String, String> fields, List<Upload> uploads) {
        this.store = store;
        this.fields = fields;
        this.uploads = uploads;
    }

    /**
     * The field's value, "" when it was not sent.
     */
    String get(String key) {
        String value = fields.get(key);
        return value == null ? "" : value;
    }

    /**
     * The first of the keys that was sent with a value; "" when none was.
     */
    String any(String... keys) {
        for (String key : keys) {
            if (!get(key).isEmpty()) {
                return get(key);
            }
        }
        return "";
    }

    /**
     * The field's value; a failure reply with message when it is empty.
     */
    String need(String key, String message) {
        if (get(key).isEmpty()) {
            throw new Fail(message);
        }
        return get(key);
    }

    /**
     * The page asked for ("p", or "page"), from 1.
     */
    int page() {
        String p = any("p", "page");
        return p.isEmpty() ? 1 : Math.max(1, Integer.parseInt(p));
    }

    /**
     * The member whose uid and token came with the request; "token failed" when they are missing
     * or do not match.
     */
    Member user() {
        Member m = store.members.get(get("uid"));
        if (m == null || get("token").isEmpty() || !get("token").equals(Json.s(m.info, "app_token"))) {
            throw new Fail("token failed");
        }
        return m;
    }

    /**
     * For endpoints a guest may call: null without uid and token, otherwise as user().
     */
    Member viewer() {
        return get("uid").isEmpty() && get("token").isEmpty() ? null : user();
    }
}
