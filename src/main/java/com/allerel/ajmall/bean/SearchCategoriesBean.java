/*
 * Holds one category entry: an action, an id, a logo URL, a display name and two source strings.
 * Every String getter maps null to an empty string, and the action is returned unchanged.
 */
package com.allerel.ajmall.bean;

public class SearchCategoriesBean {
    private ActionPagerBean action;
    private String categoryId;
    private String logoUrl;
    private String name;
    /**
     * Set and read independently of sourceScene; nothing here ties the two together.
     */
    private String sourceParam;
    private String sourceScene;

    public ActionPagerBean getAction() {
        // May return null, since no default is applied to the action.
        return action;
    }

    public String getCategoryId() {
        return categoryId == null ? "" : categoryId;
    }

    public String getLogoUrl() {
        return logoUrl == null ? "" : logoUrl;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getSourceParam() {
        return sourceParam == null ? "" : sourceParam;
    }

    public String getSourceScene() {
        return sourceScene == null ? "" : sourceScene;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSourceParam(String sourceParam) {
        this.sourceParam = sourceParam;
    }

    public void setSourceScene(String sourceScene) {
        this.sourceScene = sourceScene;
    }

}
