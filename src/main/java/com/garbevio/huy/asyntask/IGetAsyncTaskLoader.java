/*
 * Single callback that hands an AsyncTaskLoader instance to its implementer.
 */
package com.garbevio.huy.asyntask;

public interface IGetAsyncTaskLoader {
    void OnAsyncCallBackReady(AsyncTaskLoader loader);
}
