/*
 * Single-method callback whose doWork takes no arguments and returns nothing.
 */
package com.garbevio.huy.asyntask;

public interface IHandler {
    void doWork();
}
