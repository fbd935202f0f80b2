/*
 * Converts between dp and pixels with the system display density, truncating toward zero. For
 * example, 10 dp at density 1.5 gives 15 px, and 5 px gives 3 dp (3.33 cut down).
 */
package com.garbevio.huy.utils;

import android.content.Context;
import android.content.res.Resources;

public class ConvertUtil {

	public static int dpToPx(Context context, int dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
	}
	
	public static int pxToDp(Context context, int px) {
		return (int) (px / Resources.getSystem().getDisplayMetrics().density);
	}
	
	public static int dpToPx(double dp) {
	    return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
	}
	
}
