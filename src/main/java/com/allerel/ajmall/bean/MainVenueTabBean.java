/*
 * Holds one tab: page id, picture URL, scale and title, each read back as an empty string when
 * null, plus a selected flag.
 */
package com.allerel.ajmall.bean;

public class MainVenueTabBean {

    private String pageId;

    private String picUrl;

    private String scale;

    private String title;

    /**
     * False by default. setSelect writes it and isSelect reads it, and nothing here clears the
     * other tabs when one is selected.
     */
    private boolean isSelect;

    public String getPageId() {
        return pageId==null?"":pageId;
    }

    public String getPicUrl() {
        return picUrl==null?"":picUrl;
    }

    public String getScale() {
        return scale==null?"":scale;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
