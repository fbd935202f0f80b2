/*
 * Single-method callback whose onBack takes no arguments and returns nothing.
 */
package com.garbevio.huy.asyntask;

public interface IOnBackLoading {
    void onBack();
}
