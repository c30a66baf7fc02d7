/*
 * Describes a child category tab with an id, a name and a current flag.
 */
package com.allerel.ajmall.bean;

public class FlashChildBean {

    private String categoryId;
    private boolean current;
    private String name;

    public String getCategoryId() {
        return categoryId == null ? "" : categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * A primitive boolean, so it is false until setCurrent(true) is called; nothing here keeps
     * only one entry current.
     */
    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
