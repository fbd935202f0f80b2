/*
 * Holds a single constant, _all, fixed at zero.
 */
package com.teldanix.makequote;

public class BR
{
    public static final int _all = 0;
    public BR() {
    }
}
