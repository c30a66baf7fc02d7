/*
 * Carries a search tracking item: type, id and title, each returned as "" when null. The fields
 * are package-private, so code in this package can bypass the accessors.
 */
package com.allerel.ajmall.event;

public class SearchSensorsEvent {

    String type; //1,2,3分类代表：商品，搜索词，链接
    String id;
    String  title;

    public String getId() {
        return id==null?"":id;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public String getType() {
        return type==null?"":type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
