// Stand-in for GPUImageColorMatrixFilter of the GPUImage library (jp.co.cyberagent.android.gpuimage),
// which no registry here serves and whose original is an OpenGL shader: the same colour matrix,
// applied in software.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageColorMatrixFilter extends GPUImageFilter {
    private final float intensity;
    private final float[] colorMatrix;

    /**
     * colorMatrix holds 16 values; values 4*j to 4*j+3 make output channel j (R, G, B, A) from the
     * input R, G, B, A, as the shader's colour * matrix does. The result is mixed with the original
     * colour: intensity 1 gives the result alone, 0 the original.
     */
    public GPUImageColorMatrixFilter(final float intensity, final float[] colorMatrix) {
        this.intensity = intensity;
        this.colorMatrix = colorMatrix;
    }

    @Override
    Bitmap apply(Bitmap source) {
        Bitmap result = super.apply(source);
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        result.getPixels(pixels, 0, w, 0, 0, w, h);
        float[] in = new float[4];
        int[] out = new int[4];
        for (int p = 0; p < pixels.length; p++) {
            int c = pixels[p];
            in[0] = ((c >> 16) & 0xff) / 255f;
            in[1] = ((c >> 8) & 0xff) / 255f;
            in[2] = (c & 0xff) / 255f;
            in[3] = (c >>> 24) / 255f;
            for (int j = 0; j < 4; j++) {
                float v = colorMatrix[4 * j] * in[0] + colorMatrix[4 * j + 1] * in[1]
                        + colorMatrix[4 * j + 2] * in[2] + colorMatrix[4 * j + 3] * in[3];
                v = intensity * v + (1 - intensity) * in[j];
                out[j] = Math.round(Math.max(0f, Math.min(1f, v)) * 255);
            }
            pixels[p] = (out[3] << 24) | (out[0] << 16) | (out[1] << 8) | out[2];
        }
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }
}
