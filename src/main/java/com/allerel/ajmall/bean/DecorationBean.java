/*
 * Holds decoration values used by GoodsDetailsBean: background, foreground and border colours,
 * discount, label, location, shape, theme URL, title and transparency, all as strings. It
 * implements Serializable, and since every field is a String, instances can be written with Java
 * serialization as they are.
 */
package com.allerel.ajmall.bean;

import java.io.Serializable;

public class DecorationBean implements Serializable {

    private String background;
    private String borderColor;
    private String discount;
    private String foreground;
    private String label;
    private String location;
    private String shape;
    private String themeUrl;
    private String title;
    private String transparency;

    public String getBackground() {
        return background == null ? "" : background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getBorderColor() {
        return borderColor == null ? "" : borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public String getDiscount() {
        return discount == null ? "" : discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getForeground() {
        return foreground == null ? "" : foreground;
    }

    public void setForeground(String foreground) {
        this.foreground = foreground;
    }

    public String getLabel() {
        return label == null ? "" : label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getShape() {
        return shape == null ? "" : shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    /**
     * Unlike every other getter in this class, this returns null when no theme URL was set, so
     * callers must check for null rather than for an empty string.
     */
    public String getThemeUrl() {
        return themeUrl;
    }

    public void setThemeUrl(String themeUrl) {
        this.themeUrl = themeUrl;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Transparency is a string; an unset value becomes an empty string, so code that parses it as
     * a number must handle that case first.
     */
    public String getTransparency() {
        return transparency == null ? "" : transparency;
    }

    public void setTransparency(String transparency) {
        this.transparency = transparency;
    }
}
