/*
 * Carries five source-related strings and implements Serializable so the object can be passed
 * along in serialized form. Getters return "" for unset fields, so a fresh instance reads as all
 * empty strings.
 */
package com.allerel.ajmall.bean;

import java.io.Serializable;

/**
 * 扩展信息
 */

public class ExtraInfoBean implements Serializable {


    /**
     * sourceId :
     * sourceType :
     * sourceName :
     * transData :
     * scm :
     */

    private String sourceId;
    private String sourceType;
    private String sourceName;
    private String transData;
    private String scm;

    public String getScm() {
        return scm == null ? "" : scm;
    }

    public String getSourceId() {
        return sourceId == null ? "" : sourceId;
    }

    public String getSourceName() {
        return sourceName == null ? "" : sourceName;
    }

    public String getSourceType() {
        return sourceType == null ? "" : sourceType;
    }

    /**
     * transData is held as an opaque string: this class neither parses nor checks its contents,
     * and setTransData stores it as given.
     */
    public String getTransData() {
        return transData == null ? "" : transData;
    }

    public void setScm(String scm) {
        this.scm = scm;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTransData(String transData) {
        this.transData = transData;
    }
}
