/*
 * Carries a token and a user_id; both getters return an empty string when the value is missing, so
 * one empty check covers absent values.
 */
package com.allerel.ajmall.bean;

public class FBLoginBean {

    private String token;
    private String user_id;

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_id() {
        return user_id == null ? "" : user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
