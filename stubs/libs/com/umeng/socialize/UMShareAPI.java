/*
 * Stand-in for UMeng social share (com.umeng.socialize): third-party authorisation without the
 * platforms' SDKs or any network, written from the app's calls.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    /**
     * Also hands the application context to ContextUtil; the app calls this first from
     * App.onCreate, as the real SDK is initialised there.
     */
    public static UMShareAPI get(Context context) {
        ContextUtil.setContext(context.getApplicationContext());
        return INSTANCE;
    }

    /**
     * Authorises at once: onStart, then onComplete with the account of that platform on this
     * device, the same each time: openid, unionid and uid are made from the platform's name,
     * name is "<platform> user" and iconurl is empty.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String id = platform.name().toLowerCase(Locale.US);
        Map<String, String> data = new HashMap<>();
        data.put("openid", "openid-" + id);
        data.put("unionid", "unionid-" + id);
        data.put("uid", "uid-" + id);
        data.put("name", id + " user");
        data.put("iconurl", "");
        listener.onComplete(platform, 0, data);
    }

    /**
     * Nothing to finish: no platform screen is ever opened.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
