/*
 * Plain mutable holder for an app's name, an int idRes and a package name, with no validation.
 */
package com.garbevio.huy.baseads.recyclerview;

public class AppstoreModel {
    private String name;
    private int idRes;
    private String packageName;
    public AppstoreModel() {
    }

    public AppstoreModel(String name, int idRes, String packageName) {
        this.name = name;
        this.idRes = idRes;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The icon getter and setter read and write idRes; the names differ, but the field is the
     * same.
     */
    public int getIcon() {
        return idRes;
    }

    public void setIcon(int idRes) {
        this.idRes = idRes;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
