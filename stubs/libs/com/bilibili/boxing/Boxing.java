/*
 * Stand-in for Boxing (com.bilibili.boxing), the image picker: starts the picker and reads its
 * result, written from the app's calls.
 */
package com.bilibili.boxing;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.util.ArrayList;

public class Boxing {

    /**
     * The result extra: the picked file's path.
     */
    public static final String EXTRA_RESULT = "com.bilibili.boxing.Boxing.RESULT";

    private Intent intent;

    private Boxing() {
    }

    /**
     * The stand-in picker always picks one image and its crop keeps the picked file as it is,
     * so the config changes nothing.
     */
    public static Boxing of(BoxingConfig config) {
        return new Boxing();
    }

    public Boxing withIntent(Context context, Class<?> activityClass) {
        intent = new Intent(context, activityClass);
        return this;
    }

    /**
     * The result comes to fragment.onActivityResult(requestCode, ...).
     */
    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    public static ArrayList<BaseMedia> getResult(Intent data) {
        ArrayList<BaseMedia> medias = new ArrayList<>();
        medias.add(new ImageMedia(data.getStringExtra(EXTRA_RESULT)));
        return medias;
    }
}
