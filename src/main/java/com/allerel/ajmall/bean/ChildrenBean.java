/*
 * Describes a child category entry: its id, name, logo and picture URLs, a source scene and
 * parameter, and an action. All string getters return an empty string for a missing value, while
 * getAction returns the stored object directly.
 */
package com.allerel.ajmall.bean;

public class ChildrenBean {

    private ActionPagerBean action;
    private String categoryId;
    private String logoUrl;
    private String name;
    private String pictureUrl;
    private String sourceParam;
    private String sourceScene;

    /**
     * Null until setAction is called, so a caller that follows this entry's action must test for
     * null first; the reference passed to the setter is kept, not copied.
     */
    public ActionPagerBean getAction() {
        return action;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public String getCategoryId() {
        return categoryId == null ? "" : categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getLogoUrl() {
        return logoUrl == null ? "" : logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPictureUrl() {
        return pictureUrl == null ? "" : pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getSourceParam() {
        return sourceParam == null ? "" : sourceParam;
    }

    public void setSourceParam(String sourceParam) {
        this.sourceParam = sourceParam;
    }

    public String getSourceScene() {
        return sourceScene == null ? "" : sourceScene;
    }

    public void setSourceScene(String sourceScene) {
        this.sourceScene = sourceScene;
    }
}
