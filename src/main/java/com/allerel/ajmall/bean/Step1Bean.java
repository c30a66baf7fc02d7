/*
 * Carries a step result: an image value, a seconds string, a token, a top banner and a success
 * block. The success block is made of a title, a picture URL, a button action and a list of text
 * pairs. Every class implements Serializable, so the objects stored in these fields, including
 * list elements, must be serializable for the whole object to be written out. Null handling
 * differs by class: the top-level, SuccessMapBean and TextBean getters return fields as stored,
 * possibly null, while ActionPagerBean and ParamsBean map null strings to "" and a null params
 * list to a new empty list.
 */
package com.allerel.ajmall.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Step1Bean implements Serializable {
    public String getImage_auth() {
        return image_auth;
    }

    private String image_auth;
    /**
     * Kept as a string; nothing here parses it, so a non-numeric value is stored as is.
     */
    private String seconds;

    public String getSeconds() {
        return seconds;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    /**
     * May be null; getSuccessMap does not substitute an empty block.
     */
    private SuccessMapBean successMap;
    private String topBanner;
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public SuccessMapBean getSuccessMap() {
        return successMap;
    }

    public String getTopBanner() {
        return topBanner;
    }

    public void setImage_auth(String image_auth) {
        this.image_auth = image_auth;
    }

    public void setSuccessMap(SuccessMapBean successMap) {
        this.successMap = successMap;
    }

    public void setTopBanner(String topBanner) {
        this.topBanner = topBanner;
    }

    public static class SuccessMapBean implements Serializable {

        private String successTile;
        private String successPicUrl;
        private ActionPagerBean button;
        /**
         * Returned as stored, so callers get null when no list was set.
         */
        private List<TextBean> list;

        public ActionPagerBean getButton() {
            return button;
        }

        public List<TextBean> getList() {
            return list;
        }

        public String getSuccessPicUrl() {
            return successPicUrl;
        }

        public String getSuccessTile() {
            return successTile;
        }

        public void setButton(ActionPagerBean button) {
            this.button = button;
        }

        public void setList(List<TextBean> list) {
            this.list = list;
        }

        public void setSuccessPicUrl(String successPicUrl) {
            this.successPicUrl = successPicUrl;
        }

        public void setSuccessTile(String successTile) {
            this.successTile = successTile;
        }
    }

    /**
     * Two string fields, returned as stored with no null substitution.
     */
    public static class TextBean implements Serializable {

        private String c;
        private String t;

        public String getC() {
            return c;
        }

        public String getT() {
            return t;
        }

        public void setC(String c) {
            this.c = c;
        }

        public void setT(String t) {
            this.t = t;
        }
    }

    /**
     * Ten fields describing an action: nine strings and a parameter list. Unlike the outer
     * classes, every getter here maps null to "", so an action with only page set reads every
     * other string as "".
     */
    public static class ActionPagerBean implements Serializable {

        private String picUrl;
        private String method;
        private String spm;
        private String page;
        private String sourceParam;
        private String title;
        private String type;
        private String sourceScene;
        private String id;
        private List<ParamsBean> params;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getMethod() {
            return method == null ? "" : method;
        }

        public String getPage() {
            return page == null ? "" : page;
        }

        /**
         * A fresh list is returned on each call while params is null; adding to it does not change
         * this bean, so set a list first with setParams.
         */
        public List<ParamsBean> getParams() {
            return params == null ? new ArrayList<>() : params;
        }

        public String getPicUrl() {
            return picUrl == null ? "" : picUrl;
        }

        public String getSourceParam() {
            return sourceParam == null ? "" : sourceParam;
        }

        public String getSourceScene() {
            return sourceScene == null ? "" : sourceScene;
        }

        public String getSpm() {
            return spm == null ? "" : spm;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setParams(List<ParamsBean> params) {
            this.params = params;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setSourceParam(String sourceParam) {
            this.sourceParam = sourceParam;
        }

        public void setSourceScene(String sourceScene) {
            this.sourceScene = sourceScene;
        }

        public void setSpm(String spm) {
            this.spm = spm;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * One name and value pair; both getters give "" for null, so a pair with only a name set reads
     * its value as "".
     */
    public static class ParamsBean implements Serializable {
        private String name;
        private String value;

        public String getName() {
            return name == null ? "" : name;
        }

        public String getValue() {
            return value == null ? "" : value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
