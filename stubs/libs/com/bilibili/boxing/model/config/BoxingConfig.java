/*
 * Stand-in for Boxing (com.bilibili.boxing), the image picker: the picker's settings, which the
 * stand-in picker does not need (see Boxing.of).
 */
package com.bilibili.boxing.model.config;

import android.support.annotation.DrawableRes;

public class BoxingConfig {

    public enum Mode {
        SINGLE_IMG
    }

    public BoxingConfig(Mode mode) {
    }

    public BoxingConfig withCropOption(BoxingCropOption cropOption) {
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(@DrawableRes int placeHolder) {
        return this;
    }

    public BoxingConfig setIsShowRoportion(float ratio) {
        return this;
    }
}
