/*
 * Callbacks AsyncTaskLoader drives: background work, completion and two cancellation notices.
 */
package com.garbevio.huy.asyntask;

public interface IAsyncLoaderCallBack {
    void workToDo();

    void onComplete();

    void onCancelled();

    void onCancelled(boolean isCancel);
}
