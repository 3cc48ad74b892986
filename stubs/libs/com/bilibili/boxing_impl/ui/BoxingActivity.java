/*
 * Stand-in for Boxing (com.bilibili.boxing_impl), the image picker: the picker screen. It picks
 * the newest image in the device's Pictures folder without showing anything.
 */
package com.bilibili.boxing_impl.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.bilibili.boxing.Boxing;

import java.io.File;
import java.util.Locale;

/**
 * Finishes at once: RESULT_OK with the newest .jpg, .jpeg, .png, .webp or .gif file of
 * Environment.DIRECTORY_PICTURES, or RESULT_CANCELED when there is none.
 */
public class BoxingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File newest = null;
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].getName().toLowerCase(Locale.US).matches(".*\\.(jpe?g|png|webp|gif)")
                    && (newest == null || files[i].lastModified() > newest.lastModified())) {
                newest = files[i];
            }
        }
        if (newest == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, newest.getPath()));
        }
        finish();
    }
}
