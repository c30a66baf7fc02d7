/*
 * Describes a recommended group with an action, an id, a name, an item count kept as text, and a
 * list of nested ItemViewsBean entries. Each entry holds an item id and a cover URL. String and
 * list getters replace null with empty values; the action getter does not.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

//为您推荐的集合bean
public class SearchButtomBean {

    private ActionPagerBean action;
    private String id;
    /**
     * Stored as text and set on its own, so it is not checked against the size of itemViews.
     */
    private String itemCount;
    private String name;
    private List<ItemViewsBean> itemViews;

    public ActionPagerBean getAction() {
        return action;
    }

    public String getId() {

        return id == null ? "" : id;
    }

    public String getItemCount() {

        return itemCount == null ? "" : itemCount;
    }

    public List<ItemViewsBean> getItemViews() {
        return itemViews == null ? new ArrayList<>() : itemViews;
    }

    public String getName() {

        return name == null ? "" : name;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public void setItemViews(List<ItemViewsBean> itemViews) {
        this.itemViews = itemViews;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * Static nested, so instances need no enclosing SearchButtomBean and can be built on their
     * own.
     */
    public static class ItemViewsBean {
        private String itemUniqueId;
        private String coverUrl;

        public String getItemUniqueId() {

            return itemUniqueId == null ? "" : itemUniqueId;
        }

        public String getCoverUrl() {

            return coverUrl == null ? "" : coverUrl;
        }

        public void setItemUniqueId(String itemUniqueId) {
            this.itemUniqueId = itemUniqueId;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }
    }
}
