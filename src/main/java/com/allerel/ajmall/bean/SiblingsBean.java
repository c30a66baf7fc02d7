/*
 * Holds an id and name pair whose getters return an empty string instead of null, so an unset
 * entry reads as two empty strings.
 */
package com.allerel.ajmall.bean;

public class SiblingsBean {

    private String id;
    private String name;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
