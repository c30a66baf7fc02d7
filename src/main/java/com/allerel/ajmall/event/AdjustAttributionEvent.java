/*
 * Wraps an AdjustAttribution from the Adjust SDK so it travels as one object; the getter returns
 * null if nothing was set.
 */
package com.allerel.ajmall.event;

import com.adjust.sdk.AdjustAttribution;

public class AdjustAttributionEvent {
    private AdjustAttribution attribution;

    public AdjustAttribution getAttribution() {
        return attribution;
    }

    public void setAttribution(AdjustAttribution attribution) {
        this.attribution = attribution;
    }
}
