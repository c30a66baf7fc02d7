/*
 * Carries a list of goods items together with the texts of a login dialog: a title, a message and
 * button text, plus gift and register titles, register content and register button text. Every
 * getter replaces null, the list with a new empty ArrayList and each string with the empty string,
 * so callers never get null from it.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class ActionButtomListBean {
    /**
     * getItemList returns the stored list itself when it is set, so callers that modify it change
     * this bean; when it is unset they get a new empty list, and changes to that list are lost.
     */
    private List<GoodsListBean> itemList;
    /**
     * Held as text, so callers must compare its contents; an unset value reads as the empty
     * string.
     */
    private String loginDialog;
    private String loginDialogTitle;
    private String loginDialogMsg;
    private String loginDialogButtonText;
    /**
     * The gift and register texts are separate fields with no link between them in this class, so
     * each may be set or empty on its own.
     */
    private String loginDialogGiftTitle;
    private String loginDialogGiftContent;
    private String loginDialogRegisterTitle;
    private String loginDialogRegisterContent;
    private String loginDialogRegisterButtonText;

    public List<GoodsListBean> getItemList() {
        // A new list on every call while the field is null, so two calls do not return the same
        // object.
        return itemList == null ? new ArrayList<>() : itemList;
    }

    public void setItemList(List<GoodsListBean> itemList) {
        this.itemList = itemList;
    }

    public String getLoginDialog() {
        // An unset value and one set to the empty string give the same result here.
        return loginDialog == null ? "" : loginDialog;
    }

    public void setLoginDialog(String loginDialog) {
        this.loginDialog = loginDialog;
    }

    public String getLoginDialogTitle() {
        return loginDialogTitle == null ? "" : loginDialogTitle;
    }

    public void setLoginDialogTitle(String loginDialogTitle) {
        this.loginDialogTitle = loginDialogTitle;
    }

    public String getLoginDialogMsg() {
        return loginDialogMsg == null ? "" : loginDialogMsg;
    }

    public void setLoginDialogMsg(String loginDialogMsg) {
        this.loginDialogMsg = loginDialogMsg;
    }

    public String getLoginDialogButtonText() {
        return loginDialogButtonText == null ? "" : loginDialogButtonText;
    }

    public void setLoginDialogButtonText(String loginDialogButtonText) {
        this.loginDialogButtonText = loginDialogButtonText;
    }

    public String getLoginDialogGiftTitle() {
        return loginDialogGiftTitle == null ? "" : loginDialogGiftTitle;
    }

    public void setLoginDialogGiftTitle(String loginDialogGiftTitle) {
        this.loginDialogGiftTitle = loginDialogGiftTitle;
    }

    public String getLoginDialogGiftContent() {
        return loginDialogGiftContent == null ? "" : loginDialogGiftContent;
    }

    public void setLoginDialogGiftContent(String loginDialogGiftContent) {
        this.loginDialogGiftContent = loginDialogGiftContent;
    }

    public String getLoginDialogRegisterTitle() {
        return loginDialogRegisterTitle == null ? "" : loginDialogRegisterTitle;
    }

    public void setLoginDialogRegisterTitle(String loginDialogRegisterTitle) {
        this.loginDialogRegisterTitle = loginDialogRegisterTitle;
    }

    public String getLoginDialogRegisterContent() {
        return loginDialogRegisterContent == null ? "" : loginDialogRegisterContent;
    }

    public void setLoginDialogRegisterContent(String loginDialogRegisterContent) {
        this.loginDialogRegisterContent = loginDialogRegisterContent;
    }

    public String getLoginDialogRegisterButtonText() {
        return loginDialogRegisterButtonText == null ? "" : loginDialogRegisterButtonText;
    }

    public void setLoginDialogRegisterButtonText(String loginDialogRegisterButtonText) {
        this.loginDialogRegisterButtonText = loginDialogRegisterButtonText;
    }
}
