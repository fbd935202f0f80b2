package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Rotates the current sticker about its centre by the angle the finger has turned around that
 * centre since it went down.
 */
public class RotateIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        // The view keeps the sticker's matrix and centre from this down for the moves.
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.rotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // The listener has no callback for a finished rotation.
    }
}
