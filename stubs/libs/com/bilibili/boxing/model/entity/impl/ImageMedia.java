/*
 * Stand-in for Boxing (com.bilibili.boxing), the image picker: a picked image. No thumbnails are
 * made, so the thumbnail is the image itself.
 */
package com.bilibili.boxing.model.entity.impl;

import com.bilibili.boxing.model.entity.BaseMedia;

public class ImageMedia extends BaseMedia {

    public ImageMedia(String path) {
        super(path);
    }

    public String getThumbnailPath() {
        return getPath();
    }
}
