/*
 * Carries what an upload needs: an upload URL, an access URL and a list of key-value params held
 * in ParamsBean. Getters return "" or a new empty list when a field is unset, so an unset URL and
 * an empty URL read the same, and adding to an unset params list is not kept.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class GetUploadParams   {

    private String accessUrl;
    private String uploadUrl;
    private List<ParamsBean> params;

    public String getAccessUrl() {
        return accessUrl == null ? "" : accessUrl;
    }

    public String getUploadUrl() {
        return uploadUrl == null ? "" : uploadUrl;
    }

    public List<ParamsBean> getParams() {
        return params == null ? new ArrayList<>() : params;
    }

    public void setAccessUrl(String accessUrl) {
        this.accessUrl = accessUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setParams(List<ParamsBean> params) {
        this.params = params;
    }

    /**
     * One key-value pair of the params list; key and value each read back as "" when unset.
     */
    public static class ParamsBean {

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
}
