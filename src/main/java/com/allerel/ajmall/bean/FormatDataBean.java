/*
 * Holds one formatted content record that can carry text, pictures, an item card, an order card, a
 * vote block and a list of questions, with a nested static class for each sub-block. String
 * getters here and in the nested classes turn a null field into "", and list getters turn a null
 * list into a fresh empty ArrayList, so callers can read them without null checks. Object getters
 * (item, order, vote and the nested action fields) return the stored reference as is and may yield
 * null. Setters store whatever they receive, including null, without copying.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class FormatDataBean {

    private String bigPic;
    private String clickable;
    private String content;
    private ItemBean item;
    private OrderBean order;
    private String pic;
    private VuestionsBean vote;
    private List<QuestionsBean> questions;

    public String getBigPic() {
        return bigPic == null ? "" : bigPic;
    }

    public String getClickable() {
        return clickable == null ? "" : clickable;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public ItemBean getItem() {
        return item;
    }

    public OrderBean getOrder() {
        return order;
    }

    public String getPic() {
        return pic == null ? "" : pic;
    }

    /**
     * When questions is null this builds a new empty list on every call, so adding to the result
     * stores nothing in this bean; attach a list with setQuestions instead.
     */
    public List<QuestionsBean> getQuestions() {
        return questions == null ? new ArrayList<>() : questions;
    }

    public VuestionsBean getVote() {
        return vote;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public void setClickable(String clickable) {
        this.clickable = clickable;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Keeps the caller's list reference itself, so later changes the caller makes to that list
     * show through getQuestions.
     */
    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public void setVote(VuestionsBean vote) {
        this.vote = vote;
    }

    /**
     * Item card block holding a cover, tags, button text and button status for one item, plus its
     * action; getTags follows the same fresh-empty-list rule as getQuestions.
     */
    public static class ItemBean {

        private ActionPagerBean action;
        private String btnStatus;
        private String btnText;
        private String cover;
        private String itemUniqueId;
        private List<String> tags;

        /**
         * May return null, since object fields get no fallback, unlike the string getters.
         */
        public ActionPagerBean getAction() {
            return action;
        }

        public String getBtnStatus() {
            return btnStatus == null ? "" : btnStatus;
        }

        public String getBtnText() {
            return btnText == null ? "" : btnText;
        }

        public String getCover() {
            return cover == null ? "" : cover;
        }

        public String getItemUniqueId() {
            return itemUniqueId == null ? "" : itemUniqueId;
        }

        public List<String> getTags() {
            return tags == null ? new ArrayList<>() : tags;
        }

        public void setAction(ActionPagerBean action) {
            this.action = action;
        }

        public void setBtnStatus(String btnStatus) {
            this.btnStatus = btnStatus;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setItemUniqueId(String itemUniqueId) {
            this.itemUniqueId = itemUniqueId;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }

    /**
     * Order card block holding an order number, status, button text and button status, a picture
     * list and an action; string getters fall back to "", and getPicList falls back to a new empty
     * list that is not kept.
     */
    public static class OrderBean {

        private ActionPagerBean action;
        private String btnStatus;
        private String btnText;
        private String orderNo;
        private String status;
        private List<String> picList;

        public ActionPagerBean getAction() {
            return action;
        }

        public String getBtnStatus() {
            return btnStatus == null ? "" : btnStatus;
        }

        public String getBtnText() {
            return btnText == null ? "" : btnText;
        }

        public String getOrderNo() {
            return orderNo == null ? "" : orderNo;
        }

        public List<String> getPicList() {
            return picList == null ? new ArrayList<>() : picList;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setAction(ActionPagerBean action) {
            this.action = action;
        }

        public void setBtnStatus(String btnStatus) {
            this.btnStatus = btnStatus;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPicList(List<String> picList) {
            this.picList = picList;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Vote block reached through the vote field, holding three strings, desc, id and star, each
     * read back as "" when unset, so an unset value and an empty value look the same to callers.
     */
    public static class VuestionsBean {

        private String desc;
        private String id;
        private String star;

        public String getDesc() {
            return desc == null ? "" : desc;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getStar() {
            return star == null ? "" : star;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStar(String star) {
            this.star = star;
        }
    }

    /**
     * One entry of the questions list, an id with its content text; both read back as "" when
     * unset.
     */
    public static class QuestionsBean {

        private String content;
        private String id;

        public String getContent() {
            return content == null ? "" : content;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
