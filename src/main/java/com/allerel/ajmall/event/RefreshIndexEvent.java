/*
 * Carries a pageId whose getter returns "" when unset, so receivers can match pages without null
 * checks.
 */
package com.allerel.ajmall.event;

/**
 * location 类商品滚屏到特定位置！！！
 */
public class RefreshIndexEvent  {


    private String pageId;

    public String getPageId() {
        return pageId==null?"":pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }


}
