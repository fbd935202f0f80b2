/*
 * Keeps one ProgressHUD in a static field, so repeated show calls reuse it and a dismiss clears
 * it. The one-argument show reads its message from a string resource. Showing is skipped for a
 * null context or a finishing Activity.
 */
package com.garbevio.huy.utils;

import android.app.Activity;
import android.content.Context;

import com.garbevio.huy.baseads.R;
import com.garbevio.huy.mylibs.ProgressHUD;

public class PDUtils {

	private final static String TAG = PDUtils.class.getName();
	private static ProgressHUD mProgressHUD;

	public static void showProgressHUD(Context context) {
		String text = context.getString(R.string.progress_dialog_message);
		showProgressHUD(context, text);
	}

	public static void showProgressHUD(Context context, String text) {

		// A null context passes this test, because instanceof is false for null, and is then
		// stopped by the next check.
		if ((context instanceof Activity)
				&& ((Activity) context).isFinishing()) {
			return;
		}

		if (context == null) {
			return;
		}
		// The HUD held before this call is kept so the failure path can tell whether a cached HUD
		// or a newly made one threw.
		ProgressHUD cached = mProgressHUD;
		try {

			if (mProgressHUD == null) {
				mProgressHUD = ProgressHUD.show(context, text, true, false,
						null);
				mProgressHUD.show();
			} else if (!mProgressHUD.isShowing()) {
				mProgressHUD.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			mProgressHUD = null;
			// Only a failed cached HUD is replaced by a new one; a new HUD that fails is not retried.
			if (cached != null) {
				showProgressHUD(context, text);
			}
		}
	}

	/** Đóng dialogPD */
	public static void dismissProgressDialog() {
		try {
			// A HUD that exists but is not showing stays in the field and is reused by the next
			// show.
			if (mProgressHUD != null && mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
				mProgressHUD = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
