/*
 * Stand-in for UMeng social share (com.umeng.socialize): a shared image. The system share sheet
 * the stand-in uses carries text only, so the image is not kept.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }
}
