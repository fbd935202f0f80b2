package com.teldanix.makequote.util;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * The filter of each thumbnail of AddTypoActivity's list, by its position there.
 */
public class InstaFilterUtils {

    public static GPUImageFilter getFilter(int position, Context context) {
        switch (position) {
            case 1: // Amaro
                return colorFilter(1.2f, 1.1f, 1.05f, 0.95f, 0.05f);
            case 2: // Rise
                return colorFilter(0.9f, 1.1f, 1.0f, 0.85f, 0.08f);
            case 3: // Hudson
                return colorFilter(1.1f, 0.9f, 1.0f, 1.2f, 0.0f);
            case 4: // Xproii
                return colorFilter(1.4f, 1.15f, 1.05f, 0.8f, -0.05f);
            case 5: // Sierra
                return colorFilter(0.75f, 1.05f, 1.0f, 0.9f, 0.06f);
            case 6: // Lomofi
                return colorFilter(1.5f, 1.1f, 1.1f, 1.0f, -0.08f);
            case 7: // Earlybird
                return colorFilter(0.8f, 1.15f, 1.0f, 0.8f, 0.04f);
            case 8: // Sutro
                return colorFilter(0.6f, 1.0f, 0.9f, 0.95f, -0.06f);
            case 9: // Toaster
                return colorFilter(1.2f, 1.25f, 0.95f, 0.8f, 0.02f);
            case 10: // Brannan
                return colorFilter(0.7f, 1.05f, 1.05f, 0.95f, -0.02f);
            case 11: // Inkwell
                return colorFilter(0.0f, 1.0f, 1.0f, 1.0f, 0.0f);
            case 12: // Walden
                return colorFilter(1.0f, 1.0f, 1.05f, 1.15f, 0.08f);
            case 13: // Hefe
                return colorFilter(1.3f, 1.1f, 1.0f, 0.9f, -0.04f);
            case 14: // Valencia
                return colorFilter(0.9f, 1.1f, 1.02f, 0.92f, 0.03f);
            case 15: // Nashville
                return colorFilter(0.85f, 1.05f, 0.95f, 1.1f, 0.07f);
            case 16: // 1977
                return colorFilter(1.1f, 1.15f, 0.95f, 1.0f, 0.05f);
            case 17: // Lordkel
                return colorFilter(1.2f, 1.0f, 0.95f, 0.85f, 0.0f);
            default: // Normal
                return new GPUImageFilter();
        }
    }

    /**
     * A saturation change (0 gives grey), then a gain per channel, then an offset added to each
     * channel (carried by the alpha column, alpha being 1). Each row of the matrix is one output
     * channel: R, G, B, A.
     */
    private static GPUImageFilter colorFilter(float saturation, float r, float g, float b, float offset) {
        float lr = 0.3086f * (1 - saturation);
        float lg = 0.6094f * (1 - saturation);
        float lb = 0.0820f * (1 - saturation);
        return new GPUImageColorMatrixFilter(1.0f, new float[]{
                (lr + saturation) * r, lg * r, lb * r, offset,
                lr * g, (lg + saturation) * g, lb * g, offset,
                lr * b, lg * b, (lb + saturation) * b, offset,
                0f, 0f, 0f, 1f
        });
    }
}
