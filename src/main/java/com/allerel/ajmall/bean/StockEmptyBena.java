/*
 * Holds an error message and the list of items it concerns, each item with a cover string, a list
 * of property views and a list of tags. getErrorMessage and the item getters replace null with ""
 * or a new empty list. getErrorItems does not, and returns the stored list as is, so it can be
 * null.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class StockEmptyBena {
    public List<ErrorItemsBean> getErrorItems() {
        return errorItems;
    }

    public String getErrorMessage() {
        return errorMessage == null ? "" : errorMessage;
    }

    private String errorMessage;
    private List<ErrorItemsBean> errorItems;

    public void setErrorItems(List<ErrorItemsBean> errorItems) {
        this.errorItems = errorItems;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public static class ErrorItemsBean {

        private String cover;
        private List<String> propViews;
        private List<String> tags;

        public String getCover() {
            return cover == null ? "" : cover;
        }

        /**
         * The empty list returned for null is new and not stored, so adding to it has no effect on
         * the item.
         */
        public List<String> getPropViews() {
            return propViews == null ? new ArrayList<>() : propViews;
        }

        public List<String> getTags() {
            return tags == null ? new ArrayList<>() : tags;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setPropViews(List<String> propViews) {
            this.propViews = propViews;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }
}
