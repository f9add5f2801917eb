/* Stand-in for NoHttp 1.0's BitmapBinary (not served by any registry): a bitmap compressed as its file name says. */
package com.yolanda.nohttp;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapBinary extends BasicBinary {
    private final Bitmap bitmap;

    public BitmapBinary(Bitmap bitmap, String fileName) {
        super(fileName, fileName.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
        this.bitmap = bitmap;
    }

    @Override
    protected byte[] getBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress("image/png".equals(getMimeType()) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }
}
