/*
 * Carries a Firebase token string; getToken() returns "" when none was set.
 */
package com.allerel.ajmall.event;

public class FirebaseTokenEvent {

    private String token;

    public String getToken() {
        return token==null?"":token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
