/*
 * Holds a single kl string whose getter returns "" for null.
 */
package com.allerel.ajmall.event;

public class KoulingBean {

    private String kl;

    public String getKl() {
        return kl==null?"":kl;
    }

    public void setKl(String kl) {
        this.kl = kl;
    }
}
