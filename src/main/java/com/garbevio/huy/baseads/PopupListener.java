package com.garbevio.huy.baseads;

/**
 * Told when the popup closes.
 */
public interface PopupListener {
    void onClose(PopupListener listener);
}
