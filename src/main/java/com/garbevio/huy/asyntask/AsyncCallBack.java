/*
 * Stores the object given at construction and gives all four loader callbacks empty bodies, so
 * each does nothing unless a subclass overrides it.
 */
package com.garbevio.huy.asyntask;

public class AsyncCallBack implements IAsyncLoaderCallBack {
    Object object;

    public AsyncCallBack(Object object) {
        this.object = object;
    }

    @Override
    public void workToDo() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onCancelled(boolean isCancel) {

    }
}
