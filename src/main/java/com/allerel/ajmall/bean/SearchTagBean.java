/*
 * Stores one search tag: an int flag, two names and an id.
 */
package com.allerel.ajmall.bean;

//搜索的tag
public class SearchTagBean {
    /**
     * A primitive int, so it reads 0 when never set and has no empty-value case like the String
     * fields.
     */
    private int flag;
    private String name;
    private String nameCN;
    private String tagId;

    public int getFlag() {

        return flag;
    }

    public String getName() {

        return name == null ? "" : name;
    }

    public String getNameCN() {

        return nameCN == null ? "" : nameCN;
    }

    public String getTagId() {

        return tagId == null ? "" : tagId;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameCN(String nameCN) {
        this.nameCN = nameCN;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
}
