/* Stand-in for the ImageViewer library (not served by Maven Central): the app-supplied code that puts one picture into the preview's ImageView. */
package indi.liyi.viewer;

import android.widget.ImageView;

public abstract class ImageLoader {

    /** Lets a loader report progress; the viewer shows what it is given. */
    public interface LoadCallback {
        void onLoadStarted(Object placeholder);

        void onLoadSucceed(Object resource);

        void onLoadFailed(Object error);
    }

    public abstract void displayImage(Object src, ImageView imageView, LoadCallback callback);
}
