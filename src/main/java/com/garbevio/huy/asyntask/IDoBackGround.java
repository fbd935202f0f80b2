package com.garbevio.huy.asyntask;

/**
 * Two callbacks: a completion flag from the work, then a completion signal.
 */
public interface IDoBackGround {
    void onDoBackGround(boolean isComplete);
    void onCompleted();
}
