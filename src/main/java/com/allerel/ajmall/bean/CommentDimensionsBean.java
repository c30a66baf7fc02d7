/*
 * Describes one comment dimension: a parameter name, a view name and a list of selectable options,
 * each a nested CommentOptionsBean with name, picture, selected state and value. Getters never
 * return null: strings fall back to an empty string and the option list to a new empty list.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class CommentDimensionsBean {

    private List<CommentDimensionsBean.CommentOptionsBean> commentOptions;
    private String paramName;
    private String viewName;

    /**
     * A new list is built on each call while the field is null, so options added to the result are
     * lost; attach them with setCommentOptions instead.
     */
    public List<CommentDimensionsBean.CommentOptionsBean> getCommentOptions() {
        return commentOptions == null ? new ArrayList<>() : commentOptions;
    }

    public void setCommentOptions(List<CommentDimensionsBean.CommentOptionsBean> commentOptions) {
        this.commentOptions = commentOptions;
    }

    public String getParamName() {
        return paramName == null ? "" : paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getViewName() {
        return viewName == null ? "" : viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public static class CommentOptionsBean {

        private String name;
        private String pic;
        private String selected;
        private String value;

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic == null ? "" : pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        /**
         * The selected state is kept as a string, so an unset option reads as an empty string
         * rather than false.
         */
        public String getSelected() {
            return selected == null ? "" : selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public String getValue() {
            return value == null ? "" : value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
