/*
 * Keeps the given map reference with no copy, so later changes to that map show through getMap,
 * which returns null until setMap is called.
 */
package com.allerel.ajmall.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Wraps a String map so it can travel in a Bundle as one Serializable extra.
 */
public class SerializableMap implements Serializable {

    /**
     * Serialization succeeds only when the runtime map class is itself serializable, since the Map
     * interface is not.
     */
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
