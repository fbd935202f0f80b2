// Stand-in for GPUImageFilter of the GPUImage library (jp.co.cyberagent.android.gpuimage), which
// no registry here serves and whose original is an OpenGL shader: the filter that changes
// nothing, applied in software.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageFilter {

    /** Returns the picture with this filter applied, as a new bitmap: here an equal copy. */
    Bitmap apply(Bitmap source) {
        return source.copy(Bitmap.Config.ARGB_8888, true);
    }
}
