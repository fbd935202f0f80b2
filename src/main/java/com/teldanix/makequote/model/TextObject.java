/*
 * Holds the settings of one text template, read through getters. The class has no constructor
 * taking values and no setters, so its fields can only be filled by reflection, for example by a
 * JSON library. Size and place are stored relative to the picture rather than in pixels, so one
 * template fits pictures of any size.
 */
package com.teldanix.makequote.model;

/**
 * A text template: the text with its colours, font and alignment, and its size, place and
 * rotation as fractions of the picture.
 */
public class TextObject {
    private String text;
    private String textColor;
    private String backgroundColor;
    private String font;
    private int align;
    private boolean locked;
    private float widthPercent;
    private float heightPercent;
    private float xPosPercent;
    private float yPosPercent;
    private float rotate;

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getFont() {
        return font;
    }

    public int getAlign() {
        return align;
    }

    public boolean isLocked() {
        return locked;
    }

    public float getWidthPercent() {
        return widthPercent;
    }

    public float getHeightPercent() {
        return heightPercent;
    }

    public float getXPosPercent() {
        return xPosPercent;
    }

    public float getYPosPercent() {
        return yPosPercent;
    }

    public float getRotate() {
        return rotate;
    }
}
