/*
 * Carries the header of a bundle activity: two rows of filter options, a list of sort types and a
 * discount string. It can be built in one step with the four-argument constructor, or created
 * empty and filled through setters. None of its getters default null, so unset lists and the
 * discount come back as null. Header is one filter option holding a name, a selected flag and a
 * value, all plain strings.
 */
package com.allerel.ajmall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 打包活动头部数据实体类
 */

public class PackUpHeadrBean implements Serializable {

    /*sortTypeList	array
    discount	打包折扣
    header1	array	第一行筛选项
    name	string	名称
    selected	string	是否被选中 "0" : "未被选中"，"1" :被选中
    value	string	值
    header2	array
    name	string	名称
    selected	string	是否被选中 "0" : "未被选中"，"1" :被选中
    value	string	值*/

    private List<Header> header1;
    private List<Header> header2;
    private String discount;
    private List<IndexTabParamsBean> sortTypeList;

    /**
     * The argument order differs from the field order: sortTypeList comes third and discount comes
     * last.
     */
    public PackUpHeadrBean(List<Header> header1, List<Header> header2, List<IndexTabParamsBean> sortTypeList, String discount) {
        super();
        this.header1 = header1;
        this.header2 = header2;
        this.sortTypeList = sortTypeList;
        this.discount = discount;
    }

    public String getDiscount() {
        return discount;
    }

    public List<Header> getHeader1() {
        return header1;
    }

    public List<Header> getHeader2() {
        return header2;
    }

    public List<IndexTabParamsBean> getSortTypeList() {
        return sortTypeList;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setHeader1(List<Header> header1) {
        this.header1 = header1;
    }

    public void setHeader2(List<Header> header2) {
        this.header2 = header2;
    }

    public void setSortTypeList(List<IndexTabParamsBean> sortTypeList) {
        this.sortTypeList = sortTypeList;
    }

    /**
     * Leaves all four fields null until the setters are called.
     */
    public PackUpHeadrBean() {
        super();
    }

    public static class Header {
        private String name;
        /**
         * This is a string, not a boolean; compare it with equals, and expect null when it is
         * unset.
         */
        private String selected;
        private String value;

        public Header(String name, String selected, String value) {
            super();
            this.name = name;
            this.selected = selected;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getSelected() {
            return selected;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Header() {
            super();
        }
    }
}
