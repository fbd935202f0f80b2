/*
 * Single-method listener whose onUpgrade takes no arguments and returns nothing.
 */
package com.teldanix.makequote.menu;

public interface NavListener {
    void onUpgrade();
}
