/*
 * Runs the work of each callback passed to execute on a background thread, in the order given, and
 * then tells the same callbacks on the UI thread that the task finished or was cancelled. The
 * callbacks are kept in a field that the background method fills and the UI-thread methods read.
 */
package com.garbevio.huy.asyntask;

import android.os.AsyncTask;

public class AsyncTaskLoader extends AsyncTask<AsyncCallBack, Integer, Boolean> {
    // Empty until doInBackground starts, so a task cancelled before that tells no callback.
    private AsyncCallBack[] _params = new AsyncCallBack[0];

    @Override
    protected Boolean doInBackground(AsyncCallBack... params) {
        // Stored before any work runs, so the completion and cancel methods reach exactly the
        // callbacks that were worked on.
        _params = params;
        for (AsyncCallBack p : params) {
            p.workToDo();
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean isComplete) {
        for (AsyncCallBack p : _params) {
            p.onComplete();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        for (AsyncCallBack p : _params) {
            p.onCancelled();
        }
    }

    @Override
    protected void onCancelled(Boolean result) {
        // The base implementation calls onCancelled(), so each callback gets its no-argument
        // cancel call before this one; result is the true that doInBackground returns.
        super.onCancelled(result);
        for (AsyncCallBack p : _params) {
            p.onCancelled(result);
        }
    }
}
