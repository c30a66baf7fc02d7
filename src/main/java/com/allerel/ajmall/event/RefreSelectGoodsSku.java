/*
 * position is an int index starting at 0; nothing here checks it against the number of skus.
 */
package com.allerel.ajmall.event;

/**
 * EventBus event: the sku at position was picked in the big-image viewer; GoodsDetailsActivity selects it too.
 */
public class RefreSelectGoodsSku {

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
