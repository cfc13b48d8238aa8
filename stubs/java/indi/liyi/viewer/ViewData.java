/* Stand-in for the ImageViewer library (not served by Maven Central): one picture of a preview list; app beans extend it. */
package indi.liyi.viewer;

import java.io.Serializable;

public class ViewData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** What the ImageLoader is asked to show: a URL, a path, a resource id, ... */
    private Object imageSrc;

    public ViewData() {
    }

    public Object getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(Object imageSrc) {
        this.imageSrc = imageSrc;
    }
}
