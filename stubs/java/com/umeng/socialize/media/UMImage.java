/* Stand-in for the Umeng share SDK (not served by Maven Central): an image to share, given by URL or file path. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {

    public UMImage(Context context, String url) {
        super(url);
    }
}
