package com.allerel.ajmall.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Carries page, method, params and related strings together with a picture and a title. Because
 * the class is Serializable, it can travel in an Intent or a Bundle, and the ParamsBean entries
 * must also be serializable for that to succeed at runtime. Every getter replaces null: strings
 * come back as "" and params as a new empty list, so a caller cannot tell an unset field from an
 * empty one.
 */
public class ActionPagerBean implements Serializable {

    private String id;
    private String jsonStr;
    private String method;
    private String page;
    private String pageCN;
    private List<ParamsBean> params;
    private String picUrl;
    private String sourceParam;
    private String sourceScene;
    private String spm;
    private String title;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * jsonStr is kept as raw text; nothing in this class parses it.
     */
    public String getJsonStr() {
        return jsonStr == null ? "" : jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public String getMethod() {
        return method == null ? "" : method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getPage() {
        return page == null ? "" : page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageCN() {
        return pageCN == null ? "" : pageCN;
    }

    public void setPageCN(String pageCN) {
        this.pageCN = pageCN;
    }

    /**
     * The fallback is a new list on each call and is not stored, so items added to it are lost
     * while params is null. Once params is set, the stored list itself is returned, and changes
     * made through it go into the bean.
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

    public String getSpm() {
        return spm == null ? "" : spm;
    }

    public void setSpm(String spm) {
        this.spm = spm;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
