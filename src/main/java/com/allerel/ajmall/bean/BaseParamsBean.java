/*
 * Keeps three source-page strings whose getters substitute an empty string for null, so callers
 * can concatenate or compare them without null checks.
 */
package com.allerel.ajmall.bean;

public class BaseParamsBean {

    private String sourcePage;
    /**
     * Set independently of sourcePage; nothing here keeps the two values in step.
     */
    private String sourcePageCN;
    private String sourcePageParam;

    public String getSourcePage() {
        return sourcePage == null ? "" : sourcePage;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public String getSourcePageCN() {
        return sourcePageCN == null ? "" : sourcePageCN;
    }

    public void setSourcePageCN(String sourcePageCN) {
        this.sourcePageCN = sourcePageCN;
    }

    public String getSourcePageParam() {
        return sourcePageParam == null ? "" : sourcePageParam;
    }

    public void setSourcePageParam(String sourcePageParam) {
        this.sourcePageParam = sourcePageParam;
    }
}
