/*
 * Runs callbacks through a static Handler, and runs background work through AsyncTaskLoader with
 * AsyncCallBack. It also manages a shared loading ProgressDialog and delayed tasks. Each public
 * entry point wraps its work in an IHandler and sends it to mHandler, whose callback casts msg.obj
 * back and calls doWork. The background variants then start a loader whose workToDo passes on the
 * cancelled flag and whose onComplete calls onCompleted. mProgressDialog and asyncTaskLoader are
 * static and shared, so each new loading dialog replaces the last one.
 */
package com.garbevio.huy.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.garbevio.huy.asyntask.AsyncCallBack;
import com.garbevio.huy.asyntask.AsyncTaskLoader;
import com.garbevio.huy.asyntask.IDoBackGround;
import com.garbevio.huy.asyntask.IGetAsyncTaskLoader;
import com.garbevio.huy.asyntask.IHandler;
import com.garbevio.huy.asyntask.IHandlerDelay;
import com.garbevio.huy.asyntask.IOnBackLoading;

public class UtilWork {

	/**
	 * Holds only the loader from the latest single-argument doBackGround call; the two-argument
	 * overload hands its loader to a callback instead.
	 */
	public static AsyncTaskLoader asyncTaskLoader;
	/**
	 * The one loading dialog, replaced by each showLoading and dismissed by hideLoading.
	 */
	public static ProgressDialog mProgressDialog;

	/**
	 * Ad listener that collapses its container when a load fails; the other events only defer to
	 * AdListener.
	 */
	class AdmobListener extends AdListener {

		private final Activity mActivity;
		private final LinearLayout admob;

		AdmobListener(Activity mActivity, LinearLayout admob) {
			this.mActivity = mActivity;
			this.admob = admob;
		}

		@Override
		public void onAdClosed() {
			super.onAdClosed();
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			mActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// A failed load collapses the ad container to zero height; the change is
					// posted to the UI thread and laid out at once.
					admob.getLayoutParams().height = 0;
					admob.requestLayout();
				}
			});
		}

		@Override
		public void onAdLeftApplication() {
			super.onAdLeftApplication();
		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
		}

		@Override
		public void onAdOpened() {
			super.onAdOpened();
		}

	}

	/**
	 * IAdmob implementation whose only action is to finish the Activity it was built with once the
	 * ad closes.
	 */
	static class AdloadListener implements IAdmob {

		private final Activity mActivity;

		AdloadListener(Activity mActivity) {
			this.mActivity = mActivity;
		}

		@Override
		public void onAdOpened() {
		}

		@Override
		public void onAdLoaded() {
		}

		@Override
		public void onAdLeftApplication() {
		}

		@Override
		public void onAdFailedToLoad() {
		}

		@Override
		public void onAdClosed() {
			mActivity.finish();
		}

	}

	/**
	 * Ad lifecycle callbacks; unlike AdListener, the failure callback carries no error code.
	 */
	public interface IAdmob {

		void onAdOpened();

		void onAdLoaded();

		void onAdLeftApplication();

		void onAdFailedToLoad();

		void onAdClosed();
	}

	/**
	 * The Handler is bound to the looper of the thread that first loads this class, and every
	 * doWork runs there.
	 */
	@SuppressLint("HandlerLeak")
	final static Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// Each message must carry an IHandler in obj, as handlerDoWork sends; any other object
			// would fail this cast.
			IHandler iHandler = (IHandler) msg.obj;
			iHandler.doWork();
			return true;
		}
	});

	public static void handlerDoWork(IHandler mIHandler) {
		// Queues the work rather than running it, so doWork happens later even when the caller is
		// already on mHandler's thread.
		mHandler.sendMessage(mHandler.obtainMessage(0, mIHandler));
	}

	public static void doBackGround(IDoBackGround mIDoBackGround) {
		RunnableBackground mRunnableBackground = new RunnableBackground(
				mIDoBackGround);
		handlerDoWork(mRunnableBackground);
	}

	public static void doBackGround(
			final IDoBackGround iDoBackGround,
			final IGetAsyncTaskLoader iGetAsyncTaskLoader) {

		// The loader is created inside doWork on mHandler's thread. It is handed to
		// iGetAsyncTaskLoader only after executeOnExecutor is called, and a null getter is
		// allowed.
		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				final AsyncTaskLoader asyncTaskLoader = new AsyncTaskLoader();
				// THREAD_POOL_EXECUTOR lets these tasks overlap, whereas RunnableBackground's
				// plain execute uses AsyncTask's default serial executor.
				asyncTaskLoader.executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new AsyncCallBack(null) {

							@Override
							public void workToDo() {
								super.workToDo();
								// The cancelled flag is read once, when the work starts; a later
								// cancel is not seen through this argument.
								iDoBackGround.onDoBackGround(asyncTaskLoader
										.isCancelled());
							}

							@Override
							public void onComplete() {
								super.onComplete();
								iDoBackGround.onCompleted();
							}

							@Override
							public void onCancelled() {
								super.onCancelled();
							}

							@Override
							public void onCancelled(boolean cancelled) {
								super.onCancelled(cancelled);
							}

						});
				if (iGetAsyncTaskLoader != null) {
					iGetAsyncTaskLoader
							.OnAsyncCallBackReady(asyncTaskLoader);
				}
			}
		});

	}

	public static void showLoading(Activity mActivity) {
		showLoading(mActivity, null);
	}

	/**
	 * A null mOnBackLoading is allowed, and the back key then only reaches the dialog itself.
	 */
	public static void showLoading(Activity mActivity,
			IOnBackLoading mOnBackLoading) {
		RunnableLoading mRunnableLoading = new RunnableLoading(mActivity,
				mOnBackLoading);
		handlerDoWork(mRunnableLoading);
	}

	public static void hideLoading() {
		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				// The dialog is dismissed but the field keeps it, so the next showLoading
				// dismisses it again before replacing it.
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
			}
		});

	}

	/**
	 * TimeDelay to execute
	 */
	public static void handlerDelay(int timeDelay,
			IHandlerDelay mIHandlerDelay) {
		// new Handler() uses the calling thread's looper, so this must be called from a thread
		// that has one; timeDelay is in milliseconds.
		Runnable mRunnableDelay = new RunnableDelay(mIHandlerDelay);
		new Handler().postDelayed(mRunnableDelay, timeDelay);
	}

	static class RunnableBackground implements IHandler {

		private final IDoBackGround mIDoBackGround;

		RunnableBackground(IDoBackGround mIDoBackGround) {
			this.mIDoBackGround = mIDoBackGround;
		}

		@Override
		public void doWork() {
			// The new loader goes both into the shared field, which a later call overwrites, and
			// into a local for this task's callbacks.
			final AsyncTaskLoader loader = asyncTaskLoader = new AsyncTaskLoader();
			loader.execute(new AsyncCallBack(null) {

				@Override
				public void workToDo() {
					super.workToDo();
					// Reads this task's own loader, not the shared field a newer call replaces.
					mIDoBackGround.onDoBackGround(loader
							.isCancelled());
				}

				@Override
				public void onComplete() {
					super.onComplete();
					mIDoBackGround.onCompleted();
				}

				@Override
				public void onCancelled() {
					super.onCancelled();
				}

				@Override
				public void onCancelled(boolean cancelled) {
					super.onCancelled(cancelled);
				}

			});
		}
	}

	static class RunnableDelay implements Runnable {

		private final IHandlerDelay mIHandlerDelay;

		RunnableDelay(IHandlerDelay mIHandlerDelay) {
			this.mIHandlerDelay = mIHandlerDelay;
		}

		@Override
		public void run() {
			mIHandlerDelay.doWork();
		}
	}

	static class RunnableLoading implements IHandler {

		private final Activity mActivity;
		private final IOnBackLoading mOnBackLoading;

		RunnableLoading(Activity mActivity, IOnBackLoading mOnBackLoading) {
			this.mActivity = mActivity;
			this.mOnBackLoading = mOnBackLoading;
		}

		@Override
		public void doWork() {
			// Dismissing the earlier dialog first means the field never leaves an older dialog
			// open behind the new one.
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			// Because the dialog is not cancelable, the base onBackPressed does not close it, so
			// the back key only notifies mOnBackLoading, if one was given.
			mProgressDialog = new ProgressDialog(mActivity) {
				@Override
				public void onBackPressed() {
					super.onBackPressed();
					if (mOnBackLoading != null) {
						mOnBackLoading.onBack();
					}
				}
			};
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
	}

}
