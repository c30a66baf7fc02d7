/*
 * Groups a list of CommentBean entries with a summary block that holds an average score, a title
 * and a list of key/value pairs in SizePercentsBean. Every string and list getter in these classes
 * returns an empty value instead of null, except getCommentStatView. Because commentStatView
 * itself can be null, callers must check it before reading its fields.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class GoodsToCommentsBean {
    private CommentStatViewBean commentStatView;
    private List<CommentBean> list;

    public static class CommentStatViewBean {
        private String avgScore;
        private List<SizePercentsBean> sizePercents;
        private String title;

        /**
         * Each entry is a key and value pair kept as strings, and neither is parsed into a number
         * here.
         */
        public static class SizePercentsBean {
            private String key;
            private String value;

            public String getKey() {
                return key == null ? "" : key;
            }

            public String getValue() {
                return value == null ? "" : value;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        public String getAvgScore() {
            return avgScore == null ? "" : avgScore;
        }

        public List<SizePercentsBean> getSizePercents() {
            // A null list yields a new empty list on each call, and that list is not kept, so
            // adding to it does not change the bean.
            return sizePercents == null ? new ArrayList() : sizePercents;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setAvgScore(String avgScore) {
            this.avgScore = avgScore;
        }

        public void setSizePercents(List<SizePercentsBean> sizePercents) {
            this.sizePercents = sizePercents;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public CommentStatViewBean getCommentStatView() {
        // May return null when unset, unlike every other getter in this file.
        return this.commentStatView;
    }

    public List<CommentBean> getList() {
        // Falls back to a fresh empty list that is not stored when unset.
        return this.list == null ? new ArrayList() : list;
    }

    public void setCommentStatView(CommentStatViewBean commentStatViewBean) {
        this.commentStatView = commentStatViewBean;
    }

    public void setList(List<CommentBean> list) {
        this.list = list;
    }
}
