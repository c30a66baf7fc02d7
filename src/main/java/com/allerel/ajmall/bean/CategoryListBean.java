/*
 * Describes one entry in a category list: its name, background image and font colour, a target id,
 * and a source scene and parameter pair. Every getter maps null to an empty string, so an entry
 * built from partial data still yields usable text.
 */
package com.allerel.ajmall.bean;

public class CategoryListBean {

    private String backgroundUrl;
    private String fontColor;
    private String name;
    private String sourceParam;
    private String sourceScene;
    private String targetId;

    public String getBackgroundUrl() {
        return backgroundUrl == null ? "" : backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getFontColor() {
        return fontColor == null ? "" : fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSourceParam() {
        return sourceParam == null ? "" : sourceParam;
    }

    public void setSourceParam(String sourceParam) {
        this.sourceParam = sourceParam;
    }

    /**
     * Read together with getSourceParam; when either value is absent the caller gets an empty
     * string rather than null, so one empty check covers both missing and blank values.
     */
    public String getSourceScene() {
        return sourceScene == null ? "" : sourceScene;
    }

    public void setSourceScene(String sourceScene) {
        this.sourceScene = sourceScene;
    }

    public String getTargetId() {
        return targetId == null ? "" : targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
