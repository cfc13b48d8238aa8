/* Stand-in for the ImageViewer library (not served by Maven Central): the index label ("2/5") shown in the preview. */
package indi.liyi.viewer;

import android.content.Context;
import android.view.View;

public abstract class IndexUI {

    /** Builds the label view; the viewer adds it once, over the top of the preview. */
    public abstract View createView(Context context);

    /** Called whenever the preview shows item position (0-based) of total items. */
    public abstract void handleItemChanged(int position, int total);
}
