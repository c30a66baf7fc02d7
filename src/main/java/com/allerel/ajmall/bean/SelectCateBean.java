/*
 * Holds an action plus two text values, a category id string and a sex value, for the category
 * selection mode.
 */
package com.allerel.ajmall.bean;

//选择分类模式
public class SelectCateBean {
    private ActionPagerBean action;
    /**
     * The name is plural but the field is a single String; if it carries several ids, splitting
     * them is up to the reader.
     */
    private String preferencesCategory1Ids;
    private String sex;

    public ActionPagerBean getAction() {
        return action;
    }

    public String getPreferencesCategory1Ids() {

        return preferencesCategory1Ids == null ? "" : preferencesCategory1Ids;
    }

    public String getSex() {

        return sex == null ? "" : sex;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public void setPreferencesCategory1Ids(String preferencesCategory1Ids) {
        this.preferencesCategory1Ids = preferencesCategory1Ids;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
