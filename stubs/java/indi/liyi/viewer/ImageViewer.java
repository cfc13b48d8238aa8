/* Stand-in for the ImageViewer library (not served by Maven Central): a full-screen picture preview placed in a layout; shows one item of a list through an ImageLoader, with an optional index label. */
package indi.liyi.viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Collections;
import java.util.List;

/**
 * This stub holds a single ImageView with no paging, zoom or drag gestures, so the user cannot
 * swipe between items; only setCurrentItem changes the picture, unlike the library's swipeable
 * viewer.
 */
public class ImageViewer extends FrameLayout {

    private final ImageView imageView;
    private List<?> data = Collections.emptyList();
    private ViewGroup boundGroup;
    private ImageLoader imageLoader;
    private IndexUI indexUI;
    private View indexView;
    private boolean showIndex;
    /**
     * These flags and the duration are only stored; nothing here animates or changes the status
     * bar, whereas the library plays its enter and exit animations with them.
     */
    private boolean overlayStatusBar;
    private boolean playEnterAnim;
    private boolean playExitAnim;
    private int duration;
    private int currentPosition = -1;
    private boolean showing;

    public ImageViewer(Context context) {
        this(context, null);
    }

    public ImageViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    public ImageViewer overlayStatusBar(boolean overlay) {
        this.overlayStatusBar = overlay;
        return this;
    }

    /** The items to preview: ViewData (their image source is shown) or plain sources. */
    public ImageViewer viewData(List<?> list) {
        this.data = list == null ? Collections.emptyList() : list;
        return this;
    }

    /** The list or grid the pictures come from (kept; no zoom-from-thumbnail animation). */
    public ImageViewer bindViewGroup(ViewGroup group) {
        this.boundGroup = group;
        return this;
    }

    public ImageViewer imageLoader(ImageLoader loader) {
        this.imageLoader = loader;
        return this;
    }

    public ImageViewer playEnterAnim(boolean play) {
        this.playEnterAnim = play;
        return this;
    }

    public ImageViewer playExitAnim(boolean play) {
        this.playExitAnim = play;
        return this;
    }

    public ImageViewer duration(int millis) {
        this.duration = millis;
        return this;
    }

    public ImageViewer showIndex(boolean show) {
        this.showIndex = show;
        updateIndexVisibility();
        return this;
    }

    public ImageViewer loadIndexUI(IndexUI ui) {
        if (ui != indexUI) {
            if (indexView != null) {
                removeView(indexView);
                indexView = null;
            }
            indexUI = ui;
            if (ui != null) {
                indexView = ui.createView(getContext());
                if (indexView != null) {
                    if (indexView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) indexView.getParent()).removeView(indexView);
                    }
                    LayoutParams params;
                    ViewGroup.LayoutParams given = indexView.getLayoutParams();
                    if (given instanceof LayoutParams) {
                        params = (LayoutParams) given;
                    } else {
                        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        params.topMargin = (int) (24 * getResources().getDisplayMetrics().density);
                    }
                    addView(indexView, params);
                }
            }
        }
        updateIndexVisibility();
        return this;
    }

    /** Opens the preview on item position of the list. */
    public ImageViewer watch(int position) {
        showing = true;
        setVisibility(VISIBLE);
        updateIndexVisibility();
        currentPosition = -1;
        setCurrentItem(position);
        return this;
    }

    /** Shows item position (clamped to the list) and updates the index label. */
    public void setCurrentItem(int position) {
        int total = data.size();
        if (total == 0) {
            currentPosition = -1;
            imageView.setImageDrawable(null);
            return;
        }
        int target = Math.max(0, Math.min(position, total - 1));
        currentPosition = target;
        imageView.setImageDrawable(null);
        Object item = data.get(target);
        Object src = item instanceof ViewData ? ((ViewData) item).getImageSrc() : item;
        if (imageLoader != null && src != null) {
            imageLoader.displayImage(src, imageView, new ViewerLoadCallback(target));
        }
        if (showIndex && indexUI != null) {
            indexUI.handleItemChanged(target, total);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public boolean isShowing() {
        return showing;
    }

    /** Closes the preview. */
    public void close() {
        if (!showing) {
            return;
        }
        // Hides at once with no exit animation, even when playExitAnim is set.
        showing = false;
        imageView.setImageDrawable(null);
        setVisibility(GONE);
    }

    /** Back closes an open preview (returns true); any other key or a closed preview returns false. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && showing) {
            close();
            return true;
        }
        return false;
    }

    private void updateIndexVisibility() {
        if (indexView != null) {
            indexView.setVisibility(showIndex ? VISIBLE : GONE);
        }
    }

    private final class ViewerLoadCallback implements ImageLoader.LoadCallback {
        private final int position;

        ViewerLoadCallback(int position) {
            this.position = position;
        }

        @Override
        public void onLoadStarted(Object placeholder) {
            if (position == currentPosition) {
                show(placeholder);
            }
        }

        @Override
        public void onLoadSucceed(Object resource) {
            if (position == currentPosition) {
                show(resource);
            }
        }

        @Override
        public void onLoadFailed(Object error) {
            if (position == currentPosition && (error instanceof Drawable || error instanceof Bitmap)) {
                show(error);
            }
        }

        private void show(Object picture) {
            if (picture instanceof Drawable) {
                imageView.setImageDrawable((Drawable) picture);
            } else if (picture instanceof Bitmap) {
                imageView.setImageBitmap((Bitmap) picture);
            } else if (picture instanceof Integer) {
                imageView.setImageResource((Integer) picture);
            }
        }
    }
}
