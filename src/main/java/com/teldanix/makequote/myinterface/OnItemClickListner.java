/*
 * Generic click callback receiving the clicked view and an item of type T.
 */
package com.teldanix.makequote.myinterface;

import android.view.View;

public interface OnItemClickListner<T> {
    void onItemClick(View view, T t);
}
