/*
 * Describes one banner: a page string, a list of ParamsBean entries, a picture URL and a
 * sourceParam and sourceScene pair, all returned as empty values rather than null.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class BannerBean {

    private String page;
    private List<ParamsBean> params;
    private String picUrl;
    private String sourceParam;
    private String sourceScene;

    public String getPage() {
        return page == null ? "" : page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * A null params field yields a new empty list on every call, so nothing added to that returned
     * list is kept.
     */
    public List<ParamsBean> getParams() {
        return params == null ? new ArrayList<>() : params;
    }

    public void setParams(List<ParamsBean> params) {
        this.params = params;
    }

    public String getPicUrl() {
        return picUrl == null ? "" : picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSourceParam() {
        return sourceParam == null ? "" : sourceParam;
    }

    public void setSourceParam(String sourceParam) {
        this.sourceParam = sourceParam;
    }

    public String getSourceScene() {
        return sourceScene == null ? "" : sourceScene;
    }

    public void setSourceScene(String sourceScene) {
        this.sourceScene = sourceScene;
    }
}
