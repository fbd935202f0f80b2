// Stand-in for the popup of the ads module, which would show a full-screen ad or app promotion
// from the network; there is none here, so each popup closes as soon as it is asked for.
package com.garbevio.huy.baseads;

import android.content.Context;
import android.util.Log;

public class Popup {
    private final Context mContext;
    private PopupListener tempObject;

    public Popup(Context context) {
        this.mContext = context;
    }

    /** The listener of the last popup asked for; null before the first or if it had none. */
    public PopupListener getTempObject() {
        return tempObject;
    }

    /**
     * Would show a popup (withOutCondition: whatever time has passed since the last one); with no
     * ad network there is nothing to show, so the listener, if any, is told at once it closed.
     */
    public void showPopup(PopupListener listener, boolean withOutCondition) {
        tempObject = listener;
        Log.i("Popup", "no popup to show in " + mContext.getPackageName());
        if (listener != null) {
            listener.onClose(listener);
        }
    }
}
