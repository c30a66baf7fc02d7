/*
 * Carries seven user-related strings, including the values named j_session and persist_key. Fields
 * and accessors keep their underscores, so getters such as getJ_session and getUser_mobile must be
 * called exactly as written. Each getter returns an empty string for an unset field, so an
 * instance with nothing set yields empty text everywhere and never null, and callers cannot tell a
 * missing value from an empty one.
 */
package com.allerel.ajmall.bean;

public class UserInfoMsg {

    private String email;
    private String id;
    private String j_session;
    private String persist_key;
    private String user_logo;
    private String user_mobile;
    private String user_name;

    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJ_session() {
        return j_session == null ? "" : j_session;
    }

    public void setJ_session(String j_session) {
        this.j_session = j_session;
    }

    public String getPersist_key() {
        return persist_key == null ? "" : persist_key;
    }

    public void setPersist_key(String persist_key) {
        this.persist_key = persist_key;
    }

    public String getUser_logo() {
        return user_logo == null ? "" : user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public String getUser_mobile() {
        return user_mobile == null ? "" : user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getUser_name() {
        return user_name == null ? "" : user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
