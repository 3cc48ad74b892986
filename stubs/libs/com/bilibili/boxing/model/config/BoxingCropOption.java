/*
 * Stand-in for Boxing (com.bilibili.boxing), the image picker: the crop settings. The stand-in's
 * crop keeps the picked file, so the destination is not used.
 */
package com.bilibili.boxing.model.config;

import android.net.Uri;

public class BoxingCropOption {

    public BoxingCropOption(Uri destUri) {
    }
}
