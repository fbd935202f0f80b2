package com.garbevio.huy.baseads.recyclerview;

/**
 * Callback for the Get button of an app row.
 */
public interface OnClickItemAppStore {
    /**
     * Called on a click on an entity from the row.
     * @param position adapter position
     */
    void OnClick( int position,String packagename);
}
