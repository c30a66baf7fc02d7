/*
 * Carries an optional page title; unlike most of these events, its getter returns null when unset.
 */
package com.allerel.ajmall.event;

/**
 * 通知上层Activity或fragment继续响应请求数据
 */
public class RefreLastDataEvent {

    String pageTitle;

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }
}
