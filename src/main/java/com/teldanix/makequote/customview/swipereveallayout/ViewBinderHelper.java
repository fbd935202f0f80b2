package com.teldanix.makequote.customview.swipereveallayout;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the open or closed state of each row by its id, so that a recycled layout shows the
 * state of the row it is bound to.
 */
public class ViewBinderHelper {
    private static final String BUNDLE_STATES_KEY = "ViewBinderHelper_states";
    private final Map<String, Boolean> mOpenStates = new HashMap<>();

    public void bind(SwipeRevealLayout layout, final String id) {
        layout.setOnStateChangeListener(open -> mOpenStates.put(id, open));
        layout.setOpen(Boolean.TRUE.equals(mOpenStates.get(id)));
    }

    public void saveStates(Bundle outState) {
        Bundle states = new Bundle();
        for (Map.Entry<String, Boolean> entry : mOpenStates.entrySet()) {
            states.putBoolean(entry.getKey(), entry.getValue());
        }
        outState.putBundle(BUNDLE_STATES_KEY, states);
    }

    public void restoreStates(Bundle inState) {
        Bundle states = inState.getBundle(BUNDLE_STATES_KEY);
        if (states == null) return;
        for (String id : states.keySet()) {
            mOpenStates.put(id, states.getBoolean(id));
        }
    }
}
