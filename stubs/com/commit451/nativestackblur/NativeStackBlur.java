// Stand-in for NativeStackBlur (com.commit451.nativestackblur), which no registry here serves and
// whose original blurs in native code: the same stack blur, written in Java.
package com.commit451.nativestackblur;

import android.graphics.Bitmap;

public class NativeStackBlur {

    /**
     * Returns a blurred copy of the bitmap; the original is left as it is. Each pixel becomes the
     * average of its neighbours up to radius away, weighted radius + 1 at the centre down to 1 at
     * the edge, first along the rows and then along the columns. Radius 0 gives an equal copy.
     */
    public static Bitmap process(Bitmap original, int radius) {
        Bitmap blurred = original.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return blurred;
        }
        int w = blurred.getWidth();
        int h = blurred.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        blurred.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            blurLine(pixels, temp, y * w, 1, w, radius);
        }
        for (int x = 0; x < w; x++) {
            blurLine(temp, pixels, x, w, h, radius);
        }
        blurred.setPixels(pixels, 0, w, 0, 0, w, h);
        return blurred;
    }

    /**
     * Blurs one row or column of len pixels starting at offset, step apart, from src into dst.
     * Pixels beyond the ends repeat the end pixel. The weighted sum moves one pixel on by taking
     * away the left half of the window (sumOut) and adding the right half (sumIn).
     */
    private static void blurLine(int[] src, int[] dst, int offset, int step, int len, int radius) {
        int div = (radius + 1) * (radius + 1);
        for (int shift = 0; shift <= 24; shift += 8) {
            int sum = 0;
            int sumOut = 0;
            int sumIn = 0;
            for (int k = -radius; k <= radius + 1; k++) {
                int v = channel(src, offset, step, len, k, shift);
                if (k <= 0) {
                    sum += (radius + 1 + k) * v;
                    sumOut += v;
                } else {
                    if (k <= radius) {
                        sum += (radius + 1 - k) * v;
                    }
                    sumIn += v;
                }
            }
            for (int x = 0; x < len; x++) {
                int i = offset + x * step;
                int value = (sum + div / 2) / div;
                dst[i] = (shift == 0 ? 0 : dst[i]) | (value << shift);
                sum += sumIn - sumOut;
                int next = channel(src, offset, step, len, x + 1, shift);
                sumOut += next - channel(src, offset, step, len, x - radius, shift);
                sumIn += channel(src, offset, step, len, x + radius + 2, shift) - next;
            }
        }
    }

    private static int channel(int[] src, int offset, int step, int len, int pos, int shift) {
        int clamped = pos < 0 ? 0 : (pos >= len ? len - 1 : pos);
        return (src[offset + clamped * step] >>> shift) & 0xff;
    }
}
