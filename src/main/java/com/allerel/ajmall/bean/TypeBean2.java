/*
 * A category node that can nest: children holds further TypeBean2 nodes, so a tree of any depth is
 * built from this one type. A leaf reports an empty children list, and the string getters return
 * an empty string for null.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class TypeBean2 {

    private String categoryId;
    private List<TypeBean2> children;
    private String logoUrl;
    private String name;

    public String getCategoryId() {
        return categoryId == null ? "" : categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * The empty list for a null field is fresh on every call and not kept, so add children through
     * setChildren.
     */
    public List<TypeBean2> getChildren() {
        return children == null ? new ArrayList<>() : children;
    }

    public void setChildren(List<TypeBean2> children) {
        this.children = children;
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
