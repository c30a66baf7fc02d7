/*
 * Holds the buttons shown on the payment success page after an order is placed, together with a
 * tip and an error message. Only getErrorMsg turns null into ""; the button list, the tip, and
 * each Button's action, style and title come back as stored.
 */
package com.allerel.ajmall.bean;

import java.util.List;

/**
 *
 * 支付成功页下单后下面按钮数据
 */

public class PaySuccessItemBtnBean {
    private List<Button> buttonList;
    private String errorMsg;
    private String tip;


    /**
     * Returns null when no list was set, so callers must check it before iterating.
     */
    public List<Button> getButtonList() {
        return buttonList;
    }

    public String getErrorMsg() {
        return errorMsg == null ? "" : errorMsg;
    }

    public String getTip() {
        return tip;
    }

    public void setButtonList(List<Button> buttonList) {
        this.buttonList = buttonList;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * Pairs a title and a style string with a page action; every getter here may return null.
     */
    public static class Button {
        private ActionPagerBean action;
        private String style, title;

        public ActionPagerBean getAction() {
            return action;
        }

        public String getStyle() {
            return style;
        }

        public String getTitle() {
            return title;
        }

        public void setAction(ActionPagerBean action) {
            this.action = action;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
