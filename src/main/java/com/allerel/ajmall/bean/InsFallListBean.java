/*
 * Holds one picture entry: image URL, post id, a related item id, scale, type, follow fields, a
 * bottom text with an ActionPagerBean bottom action, a DecorationBean and an int flag. Every
 * String getter returns "" when unset, while getBottomAction and getDecoration return null and
 * flag defaults to 0.
 */
package com.allerel.ajmall.bean;

public class InsFallListBean {
    private ActionPagerBean bottomAction;
    private String bottomText;
    private DecorationBean decoration;
    private int flag;
    private String followNumberStr;
    private String followed;
    private String picUrl;
    private String postId;
    /**
     * Read through a getter that returns "" when unset, so test for an empty string rather than
     * null.
     */
    private String relationItemUniqueId;
    /**
     * Kept as a string, as in IndexTabParamsBean, and not parsed here.
     */
    private String scale;
    private String type;

    public ActionPagerBean getBottomAction() {
        // May return null, so check it before reading the action.
        return this.bottomAction;
    }

    public String getBottomText() {
        return this.bottomText == null ? "" : this.bottomText;
    }

    public DecorationBean getDecoration() {
        // Also returns null when unset, unlike the String getters in this class.
        return this.decoration;
    }

    public int getFlag() {
        return this.flag;
    }

    public String getFollowNumberStr() {
        return this.followNumberStr == null ? "" : this.followNumberStr;
    }

    public String getFollowed() {
        return this.followed == null ? "" : this.followed;
    }

    public String getPicUrl() {
        return this.picUrl == null ? "" : this.picUrl;
    }

    public String getPostId() {
        return this.postId == null ? "" : this.postId;
    }

    public String getRelationItemUniqueId() {
        return this.relationItemUniqueId == null ? "" : this.relationItemUniqueId;
    }

    public String getScale() {
        return this.scale == null ? "" : this.scale;
    }

    public String getType() {
        return this.type == null ? "" : this.type;
    }

    public void setBottomAction(ActionPagerBean actionPagerBean) {
        this.bottomAction = actionPagerBean;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public void setDecoration(DecorationBean decorationBean) {
        this.decoration = decorationBean;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFollowNumberStr(String followNumberStr) {
        this.followNumberStr = followNumberStr;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setRelationItemUniqueId(String relationItemUniqueId) {
        this.relationItemUniqueId = relationItemUniqueId;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setType(String type) {
        this.type = type;
    }
}
