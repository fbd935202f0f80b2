/*
 * Four states a status view is set to while work runs.
 */
package com.teldanix.makequote.customview.statusview;

public enum Status {
    IDLE, LOADING, ERROR, COMPLETE
}
