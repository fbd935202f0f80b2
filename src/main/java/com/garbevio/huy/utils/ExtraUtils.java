/*
 * Small platform helpers that report the running SDK level, remove a global-layout listener with
 * the ViewTreeObserver method that fits that level, and return the system display metrics.
 */
package com.garbevio.huy.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

public class ExtraUtils {

	public static int getCurrentSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void removeGlobalOnLayoutListener(View view,
			ViewTreeObserver.OnGlobalLayoutListener listener) {
		// Below API 16 only the older removeGlobalOnLayoutListener name exists; from 16 on, the
		// newer removeOnGlobalLayoutListener is called.
		if (getCurrentSdkVersion() < Build.VERSION_CODES.JELLY_BEAN) {
			view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
		} else {
			view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
		}
	}

	public static DisplayMetrics getDisplayInfo() {
		return Resources.getSystem().getDisplayMetrics();
	}

	/**
	 * Returns the same system-wide metrics as the no-argument overload.
	 */
	public static DisplayMetrics getDisplayInfo(Activity activity) {
		return Resources.getSystem().getDisplayMetrics();
	}
}
