/*
 * Describes a menu block: start and end background colours, a type string and a nested list of
 * MenuViewListBean entries. All getters replace null, strings with an empty string and the list
 * with a new ArrayList.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class MenuBean {
    private String endBackgroundColor;
    /**
     * A list of lists where each inner list is one group of entries. For example, get(0).get(1) is
     * the second entry of the first group. Inner lists are not null-checked, and only the outer
     * list gets a fallback.
     */
    private List<List<MenuViewListBean>> menuViewList;
    private String startBackgroundColor;
    private String type;

    public String getEndBackgroundColor() {
        return endBackgroundColor==null?"":endBackgroundColor;
    }

    public List<List<MenuViewListBean>> getMenuViewList() {
        return menuViewList==null?new ArrayList<>():menuViewList;
    }

    public String getStartBackgroundColor() {
        return startBackgroundColor==null?"":startBackgroundColor;
    }

    public String getType() {
        return type==null?"":type;
    }

    public void setEndBackgroundColor(String endBackgroundColor) {
        this.endBackgroundColor = endBackgroundColor;
    }

    public void setMenuViewList(List<List<MenuViewListBean>> menuViewList) {
        this.menuViewList = menuViewList;
    }

    public void setStartBackgroundColor(String startBackgroundColor) {
        this.startBackgroundColor = startBackgroundColor;
    }

    public void setType(String type) {
        this.type = type;
    }
}
