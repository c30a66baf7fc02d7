/*
 * Groups an AskButtonBean with colour and text strings, an input string and a list of MsgPhotoBean
 * entries. Getters default null text to an empty string and a null list to a new empty list, while
 * getAskButton returns null when nothing was set.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class AskStyleBean {

    private AskStyleBean.AskButtonBean askButton;
    private String inputText;
    private List<MsgPhotoBean> moreButton;

    public AskStyleBean.AskButtonBean getAskButton() {
        return askButton;
    }

    public void setAskButton(AskStyleBean.AskButtonBean askButton) {
        this.askButton = askButton;
    }

    public String getInputText() {
        return inputText == null ? "" : inputText;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    /**
     * When the field is null a new list is built on each call, so items added to the returned list
     * are not kept; call setMoreButton to store a list.
     */
    public List<MsgPhotoBean> getMoreButton() {
        return moreButton == null ? new ArrayList<>() : moreButton;
    }

    public void setMoreButton(List<MsgPhotoBean> moreButton) {
        this.moreButton = moreButton;
    }

    public static class AskButtonBean {

        private String backColor;
        private String color;
        private String text;

        public String getBackColor() {
            return backColor == null ? "" : backColor;
        }

        public void setBackColor(String backColor) {
            this.backColor = backColor;
        }

        public String getColor() {
            return color == null ? "" : color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getText() {
            return text == null ? "" : text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
