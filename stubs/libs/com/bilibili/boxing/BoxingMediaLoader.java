/*
 * Stand-in for Boxing (com.bilibili.boxing), the image picker: shows a picked image, written from
 * the app's calls.
 */
package com.bilibili.boxing;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class BoxingMediaLoader {

    private static final BoxingMediaLoader INSTANCE = new BoxingMediaLoader();

    public static BoxingMediaLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Decodes the file at path, halved as often as it stays at least width x height, into view.
     */
    public void displayThumbnail(ImageView view, String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        view.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }
}
