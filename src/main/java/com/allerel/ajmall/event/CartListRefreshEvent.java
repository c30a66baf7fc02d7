/*
 * Carries a fastjson JSONObject of cart info. The getter returns the same reference it stores, or
 * null if it is unset.
 */
package com.allerel.ajmall.event;

import com.alibaba.fastjson.JSONObject;

public class CartListRefreshEvent {

    private JSONObject infos;

    public JSONObject getInfos() {
        return infos;
    }

    public void setInfos(JSONObject infos) {
        this.infos = infos;
    }
}
