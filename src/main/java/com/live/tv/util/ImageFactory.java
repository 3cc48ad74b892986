/*
 * Reduces a photo in two steps: ratio decodes it at a reduced size, and storeImage writes a bitmap
 * as a JPEG.
 */
package com.live.tv.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks photos before they are uploaded.
 */
public class ImageFactory {

    /**
     * Decodes the file at about pixelW x pixelH, never larger than the picture itself.
     */
    public Bitmap ratio(String imgPath, float pixelW, float pixelH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        options.inJustDecodeBounds = false;
        // Example: a 4000x3000 picture with a 1000x1000 target gives max(4.0, 3.0) = 4, so the
        // picture decodes at 1000x750. A picture smaller than the target gives a ratio below 1,
        // which is raised to 1 (full size).
        options.inSampleSize = Math.max(1, (int) Math.max(options.outWidth / pixelW, options.outHeight / pixelH));
        return BitmapFactory.decodeFile(imgPath, options);
    }

    public void storeImage(Bitmap bitmap, String outPath) throws FileNotFoundException {
        // Throws FileNotFoundException when outPath cannot be opened for writing; an existing file
        // is overwritten.
        FileOutputStream os = new FileOutputStream(outPath);
        // Quality 90 out of 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        try {
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
