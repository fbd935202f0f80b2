package com.teldanix.makequote.model;

import java.util.List;

/**
 * A pack of quotes: its name and its texts, as read from the status JSON assets.
 */
public class StatusObj {
    private String name;
    private List<String> array;

    public String getName() {
        return name;
    }

    public List<String> getArray() {
        return array;
    }
}
