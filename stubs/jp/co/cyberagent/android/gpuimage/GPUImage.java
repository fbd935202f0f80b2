// Stand-in for GPUImage of the GPUImage library (jp.co.cyberagent.android.gpuimage), which no
// registry here serves and whose original renders with OpenGL: the offscreen renderer, which
// applies its filter in software.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {
    private GPUImageFilter filter = new GPUImageFilter();
    private Bitmap currentBitmap;

    public GPUImage(final Context context) {
    }

    public void setFilter(final GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setImage(final Bitmap bitmap) {
        this.currentBitmap = bitmap;
    }

    /** A new bitmap: the image given to setImage with the filter applied. */
    public Bitmap getBitmapWithFilterApplied() {
        return filter.apply(currentBitmap);
    }

    /** How GPUImageView fits the picture into itself. */
    public enum ScaleType {
        CENTER_INSIDE
    }
}
