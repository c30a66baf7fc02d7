/*
 * A flat category entry with an id, logo address and name, all kept as strings; each getter
 * returns an empty string in place of null, so a missing logo yields empty text.
 */
package com.allerel.ajmall.bean;

public class TypeBean1 {

    private String categoryId;
    private String logoUrl;
    private String name;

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
}
