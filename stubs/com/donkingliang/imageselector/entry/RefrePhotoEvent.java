/* Stand-in for imageselector's RefrePhotoEvent: a small replacement written for this app (the gallery
 * picker is a host the app cannot have here). An EventBus event carrying the index of a removed photo. */
package com.donkingliang.imageselector.entry;

public class RefrePhotoEvent {

    private int postion;

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }
}
