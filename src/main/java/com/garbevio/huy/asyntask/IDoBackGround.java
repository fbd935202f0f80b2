package com.garbevio.huy.asyntask;

/**
 * Two callbacks: the work, told whether its task was cancelled, then a completion signal.
 */
public interface IDoBackGround {
    void onDoBackGround(boolean isCancelled);
    void onCompleted();
}
