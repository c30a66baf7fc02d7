/*
 * Holds one tab's parameters: a flag, an image URL, a key, a name, a scale string and a list of
 * integers. Every String getter returns "" and getVal returns an empty list when unset, while flag
 * defaults to 0.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class IndexTabParamsBean {
    private int flag;
    private String imageUrl;
    private String key;
    private String nameCN;
    /**
     * Kept as text and never parsed here, so callers convert it to a number themselves.
     */
    private String scale;
    private List<Integer> val;

    public int getFlag() {
        return this.flag;
    }

    public String getImageUrl() {
        return this.imageUrl == null ? "" : this.imageUrl;
    }

    public String getKey() {
        return this.key == null ? "" : this.key;
    }

    public String getNameCN() {
        return this.nameCN == null ? "" : this.nameCN;
    }

    public String getScale() {
        return this.scale == null ? "" : this.scale;
    }

    public List<Integer> getVal() {
        // A null list yields a fresh empty list on every call that is not stored, so elements
        // added to it are lost.
        return this.val == null ? new ArrayList() : this.val;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setNameCN(String nameCN) {
        this.nameCN = nameCN;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setVal(List<Integer> val) {
        this.val = val;
    }
}
