package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * What a corner icon does. The view hands it every event of a touch that starts on the icon.
 */
public interface StickerIconEvent {
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
