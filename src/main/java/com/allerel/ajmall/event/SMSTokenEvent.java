/*
 * Carries one SMS token string; getToken() returns "" instead of null.
 */
package com.allerel.ajmall.event;

public class SMSTokenEvent {

    private String token;

    public String getToken() {
        return token==null?"":token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
