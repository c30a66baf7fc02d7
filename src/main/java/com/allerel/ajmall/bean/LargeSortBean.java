/*
 * Groups filter and sort options: a category group and a size group, each with a checkbox string
 * and a list of key/value entries, plus a flat list of sort entries. Every entry carries an int
 * flag with key and val text. Null handling differs by class. CategoryBean and the two entry
 * classes turn null into empty values, while the outer getters and SizeBean return fields as
 * stored.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class LargeSortBean {
    private CategoryBean category;
    private SizeBean size;
    private List<SortBean> sort;

    public CategoryBean getCategory() {
        return category;
    }

    public SizeBean getSize() {
        return size;
    }

    public List<SortBean> getSort() {
        return sort;
    }

    public void setCategory(CategoryBean category) {
        this.category = category;
    }

    public void setSize(SizeBean size) {
        this.size = size;
    }

    public void setSort(List<SortBean> sort) {
        this.sort = sort;
    }




    public static class CategoryBean {
        private String checkbox;
        private List<ListBean> list;

        public String getCheckbox() {
            return checkbox==null?"":checkbox;
        }

        public List<ListBean> getList() {
            // A null list yields a new empty ArrayList on each call, so items added to that result
            // are not kept in the bean; call setList to store a list. When a list is set, the
            // stored list itself is returned and changes to it are shared.
            return list==null?new ArrayList<>():list;
        }

        public void setCheckbox(String checkbox) {
            this.checkbox = checkbox;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }


    }

    public static class SizeBean {
        private String checkbox;
        private List<ListBean> list;

        /**
         * Unlike CategoryBean, neither getter here guards against null.
         */
        public String getCheckbox() {
            return checkbox;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setCheckbox(String checkbox) {
            this.checkbox = checkbox;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }


    }

    /**
     * Entry type used by both CategoryBean and SizeBean. Its flag is 0 until set, and key and val
     * read back as empty strings when null.
     */
    public static class ListBean {

        private int flag;
        private String key;
        private String val;

        public int getFlag() {
            return flag;
        }

        public String getKey() {
            return key==null?"":key;
        }

        public String getVal() {
            return val==null?"":val;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setVal(String val) {
            this.val = val;
        }

    }

    /**
     * Has the same fields as ListBean but is a separate type, so the two cannot be mixed in one
     * typed list.
     */
    public static class SortBean {

        private int flag;
        private String key;
        private String val;

        public int getFlag() {
            return flag;
        }

        public String getKey() {
            return key==null?"":key;
        }

        public String getVal() {
            return val==null?"":val;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }
}
