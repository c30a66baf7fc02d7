/*
 * Holds a user's birthday, sex and their display descriptions as strings, plus a PreferencesBean
 * of category ids; the string getters and the id list getter never return null, but getPreferences
 * does when unset.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class SexSelectBean {

    private String birthday;
    private String birthdayDesc;
    private SexSelectBean.PreferencesBean preferences;
    private String sex;
    private String sexDesc;

    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthdayDesc() {
        return birthdayDesc == null ? "" : birthdayDesc;
    }

    public void setBirthdayDesc(String birthdayDesc) {
        this.birthdayDesc = birthdayDesc;
    }

    public SexSelectBean.PreferencesBean getPreferences() {
        return preferences;
    }

    public void setPreferences(SexSelectBean.PreferencesBean preferences) {
        this.preferences = preferences;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSexDesc() {
        return sexDesc == null ? "" : sexDesc;
    }

    public void setSexDesc(String sexDesc) {
        this.sexDesc = sexDesc;
    }

    public static class PreferencesBean {

        /**
         * Ids are boxed Integers, so a null element throws NullPointerException when unboxed to
         * int.
         */
        private List<Integer> category1Ids;

        /**
         * An unset list yields a new empty list on each call; adding to it stores nothing in the
         * bean, so use setCategory1Ids.
         */
        public List<Integer> getCategory1Ids() {
            return category1Ids == null ? new ArrayList<>() : category1Ids;
        }

        public void setCategory1Ids(List<Integer> category1Ids) {
            this.category1Ids = category1Ids;
        }
    }
}
