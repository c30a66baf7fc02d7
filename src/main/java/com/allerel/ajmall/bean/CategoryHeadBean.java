/*
 * Carries a category id and display name; both getters turn a missing value into an empty string,
 * so comparing or showing them never meets null.
 */
package com.allerel.ajmall.bean;

public class CategoryHeadBean {

    private String categoryId;
    private String name;

    public String getCategoryId() {
        return categoryId == null ? "" : categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
