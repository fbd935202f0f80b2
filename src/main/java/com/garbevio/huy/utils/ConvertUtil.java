package com.garbevio.huy.utils;

import android.content.Context;
import android.content.res.Resources;

public class ConvertUtil {

	/**
	 * Uses the system display density, not the context's; 10 dp at density 2.0 gives 20 px,
	 * truncated toward zero.
	 */
	public static int dpToPx(Context context, int dp) {
		context.getResources();
		final Resources system = Resources.getSystem();
		return (int) (dp * system.getDisplayMetrics().density);
	}
	
	public static int pxToDp(Context context, int px) {
		context.getResources();
		final Resources system = Resources.getSystem();
		// 3 px at density 2.0 gives 1 dp.
		return (int) (px / system.getDisplayMetrics().density);
	}
	
	public static int dpToPx(double dp) {
		final Resources system = Resources.getSystem();
	    return (int) (dp * system.getDisplayMetrics().density);
	}
	
}
