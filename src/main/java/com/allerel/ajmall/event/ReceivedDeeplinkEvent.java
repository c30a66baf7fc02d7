/*
 * Carries one received deeplink string; the getter returns "" when it is unset, never null.
 */
package com.allerel.ajmall.event;

public class ReceivedDeeplinkEvent {


    private String deeplink;

    public String getDeeplink() {
        return deeplink==null?"":deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }
}
