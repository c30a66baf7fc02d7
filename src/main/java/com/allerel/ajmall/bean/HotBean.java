/*
 * Pairs a key with a hot flag; the key getter returns "" for null and the flag defaults to false.
 */
package com.allerel.ajmall.bean;

public class HotBean {

    private boolean hot;
    private String key;

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
