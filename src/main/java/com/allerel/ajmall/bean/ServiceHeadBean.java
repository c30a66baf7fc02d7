/*
 * Models a service header: a title, two source strings, an ActivityBean with an action and display
 * colours, a TipsBean with content, icon and id, and a list of ActionPagerBean modules. String and
 * list getters fall back to empty values. getActivity, getTips and ActivityBean.getAction return
 * whatever was set, which may be null.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class ServiceHeadBean {
    private ActivityBean activity;
    private String sourceParam;
    private String sourceScene;
    private String title;
    private TipsBean tips;
    private List<ActionPagerBean> modules;

    public ActivityBean getActivity() {
        // There is no fallback here: a header without an activity returns null, so check it before
        // reading its description or colours.
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public List<ActionPagerBean> getModules() {
        // Returns a new empty list on each call when unset, and entries added to it are not kept.
        return modules == null ? new ArrayList<>() : modules;
    }

    public void setModules(List<ActionPagerBean> modules) {
        this.modules = modules;
    }

    public String getSourceParam() {
        return sourceParam == null ? "" : sourceParam;
    }

    public void setSourceParam(String sourceParam) {
        this.sourceParam = sourceParam;
    }

    public String getSourceScene() {
        return sourceScene == null ? "" : sourceScene;
    }

    public void setSourceScene(String sourceScene) {
        this.sourceScene = sourceScene;
    }

    public TipsBean getTips() {
        // Likewise returns null when unset, unlike the String getters of TipsBean itself.
        return tips;
    }

    public void setTips(TipsBean tips) {
        this.tips = tips;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class TipsBean {
        private String content;
        private String icon;
        private String id;

        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class ActivityBean {
        private ActionPagerBean action;
        /**
         * The colour is kept as a string; an empty result from the getter means none was set, so
         * only non-empty values can be parsed.
         */
        private String backgroundColor;
        private String desc;
        private String fontColor;

        public ActionPagerBean getAction() {
            // Returns the raw field, which is null when no action was set.
            return action;
        }

        public void setAction(ActionPagerBean action) {
            this.action = action;
        }

        public String getBackgroundColor() {
            return backgroundColor == null ? "" : backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getDesc() {
            return desc == null ? "" : desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getFontColor() {
            return fontColor == null ? "" : fontColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }
    }
}
