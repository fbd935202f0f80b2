/*
 * Single-method callback with a doWork method, the same shape as IHandler.
 */
package com.garbevio.huy.asyntask;

public interface IHandlerDelay {
    void doWork();
}
