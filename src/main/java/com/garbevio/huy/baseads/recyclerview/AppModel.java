/*
 * Immutable from outside: the four strings are fixed by the constructor and only read back through
 * getters, so changing an entry means building a new AppModel. No field is checked, so any of them
 * may be null.
 */
package com.garbevio.huy.baseads.recyclerview;

/**
 * An app listed by MyAdsHelper: name, description, icon URL and package name.
 */
public class AppModel {
    private String name;
    private String description;
    private String urlIcon;
    private String packageName;

    public AppModel(String name, String description, String urlIcon, String packageName) {
        this.name = name;
        this.description = description;
        this.urlIcon = urlIcon;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUrlIcon() {
        return urlIcon;
    }

    public String getPackageName() {
        return packageName;
    }
}
