/*
 * Holds one payment method for the order information page: its identifiers, title, fee and
 * discount text, icon, status, the accepted card icons, and three optional prompts. Values arrive
 * through setters and are read back through getters. The string getters and the card list getter
 * replace null with "" or an empty list, while status and the three prompt objects come back as
 * stored, possibly null. The nested types are small holders for those prompts and cards, and only
 * Warning, which can also carry a page action and a button title, implements Serializable.
 */
package com.allerel.ajmall.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单信息页：支付方式信息
 */

public class OrderPayMethodBean {
    private String disCountText;
    private String iconUrl;
    private String payType;
    private String payTypeFee;
    private String payTypeTitle;
    private String pmId;
    /**
     * Boxed, so an absent status stays null; getStatus passes that null through, and unboxing it
     * to int would throw NullPointerException.
     */
    private Integer status;
    private List<SupportedCard> supportedCards;
    private DialogTip tipDialog;
    private Warning warning;
    private DialogWarn warningDialog;

    public String getDisCountText() {
        return disCountText == null ? "" : disCountText;
    }

    public String getIconUrl() {
        return iconUrl == null ? "" : iconUrl;
    }

    public String getPayType() {
        return payType == null ? "" : payType;
    }

    public String getPayTypeFee() {
        return payTypeFee == null ? "" : payTypeFee;
    }

    public String getPayTypeTitle() {
        return payTypeTitle == null ? "" : payTypeTitle;
    }

    public String getPmId() {
        return pmId == null ? "" : pmId;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * A missing list yields a fresh empty ArrayList on each call, so adding to the returned list
     * does not change the bean; call setSupportedCards to store cards.
     */
    public List<SupportedCard> getSupportedCards() {
        return supportedCards == null ? new ArrayList<>() : supportedCards;
    }

    /**
     * Not defaulted like the strings; this returns null when no tip dialog was set, so check it
     * before reading its text.
     */
    public DialogTip getTipDialog() {
        return tipDialog;
    }

    public Warning getWarning() {
        return warning;
    }

    public DialogWarn getWarningDialog() {
        return warningDialog;
    }

    public void setDisCountText(String disCountText) {
        this.disCountText = disCountText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayTypeFee(String payTypeFee) {
        this.payTypeFee = payTypeFee;
    }

    public void setPayTypeTitle(String payTypeTitle) {
        this.payTypeTitle = payTypeTitle;
    }

    public void setPmId(String pmId) {
        this.pmId = pmId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSupportedCards(List<SupportedCard> supportedCards) {
        this.supportedCards = supportedCards;
    }

    public void setTipDialog(DialogTip tipDialog) {
        this.tipDialog = tipDialog;
    }

    public void setWarning(Warning warning) {
        this.warning = warning;
    }

    public void setWarningDialog(DialogWarn warningDialog) {
        this.warningDialog = warningDialog;
    }

    /**
     * DialogTip and DialogWarn have the same shape, a single text whose getter returns "" for
     * null; only their types tell them apart.
     */
    public static class DialogTip {
        private String text;

        public String getText() {
            return text == null ? "" : text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public static class DialogWarn {
        private String text;

        public String getText() {
            return text == null ? "" : text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public static class SupportedCard {
        private String iconUrl;

        public String getIconUrl() {
            return iconUrl == null ? "" : iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }

    /**
     * The only nested type here that implements Serializable; the enclosing bean does not.
     */
    public static class Warning implements Serializable{
        private ActionPagerBean action;
        private String btnTitle;
        private String text;

        public ActionPagerBean getAction() {
            return action;
        }

        public String getBtnTitle() {
            return btnTitle == null ? "" : btnTitle;
        }

        public String getText() {
            return text == null ? "" : text;
        }

        public void setAction(ActionPagerBean action) {
            this.action = action;
        }

        public void setBtnTitle(String btnTitle) {
            this.btnTitle = btnTitle;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
