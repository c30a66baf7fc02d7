/*
 * Keeps one shared, eagerly created list of image strings that callers append to, read and clear.
 */
package com.allerel.ajmall.utils;

import java.util.ArrayList;

public class PosterXQImgCache {
    private static final PosterXQImgCache instance = new PosterXQImgCache();

    public static PosterXQImgCache getInstance(){
        return instance;
    }
    private ArrayList<String> imgCache = new ArrayList<>();

    /**
     * Returns the live list, so changes made by callers change the cache itself.
     */
    public ArrayList<String> getImgCache() {
        return imgCache;
    }
    public void removeImgCache(){
        if (imgCache.size()>0){
            imgCache.clear();
        }
    }

    public void setImgCache(String img) {
        imgCache.add(img);
    }
}
