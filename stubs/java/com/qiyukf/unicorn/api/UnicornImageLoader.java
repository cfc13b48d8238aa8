/* Stand-in for the Qiyu customer-service SDK (not served by Maven Central): the app-supplied image loader the service screens use. */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {

    interface ImageLoaderListener {
        void onLoadComplete(Bitmap bitmap);

        void onLoadFailed(Throwable e);
    }

    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
