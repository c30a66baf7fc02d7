/*
 * Holds a feedback prompt with a title, content text and a list of buttons, each a nested
 * Serializable type with font colour, font weight, title and type. Getters never return null:
 * strings fall back to an empty string and the button list to a new empty list.
 */
package com.allerel.ajmall.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EvaluateFeedbackBean implements Serializable {

    private List<Button> buttons;
    private String content;
    private String title;

    /**
     * When no buttons were set, each call builds a new empty list that is not kept, so adding to
     * it does not change the bean.
     */
    public List<Button> getButtons() {
        return buttons == null ? new ArrayList<>() : buttons;
    }

    public void setButtons(List<Button> buttons) {
        this.buttons = buttons;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class Button implements Serializable {

        private String fontColor;
        private String fontWeight;
        private String title;
        private String type;

        public String getFontColor() {
            return fontColor == null ? "" : fontColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        /**
         * Font weight is a string, so an unset weight reads as an empty string rather than a
         * number.
         */
        public String getFontWeight() {
            return fontWeight == null ? "" : fontWeight;
        }

        public void setFontWeight(String fontWeight) {
            this.fontWeight = fontWeight;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
