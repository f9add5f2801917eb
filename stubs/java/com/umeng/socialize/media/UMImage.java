/* Stand-in for Umeng social share 6.x (not in any registry): an image to share, by URL. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
