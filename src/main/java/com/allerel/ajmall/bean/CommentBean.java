/*
 * Holds one comment: avatar, text, date, score, selected options and two lists of picture URLs.
 * String getters return an empty string when unset, and list getters return a new empty list when
 * unset.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class CommentBean {

    private String avatarUrl;
    private List<String> bigPicUrls;
    private String comment;
    private String date;
    private String score;
    private List<String> selectOptions;
    private List<String> smallPicUrls;

    public String getAvatarUrl() {
        return avatarUrl == null ? "" : avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * While bigPicUrls is null, each call builds a fresh ArrayList that is never stored, so adding
     * to it changes nothing in the bean; once a list is set, that same list object is returned and
     * a caller's edits show through.
     */
    public List<String> getBigPicUrls() {
        return bigPicUrls == null ? new ArrayList<>() : bigPicUrls;
    }

    public void setBigPicUrls(List<String> bigPicUrls) {
        this.bigPicUrls = bigPicUrls;
    }

    public String getComment() {
        return comment == null ? "" : comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getScore() {
        return score == null ? "" : score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<String> getSelectOptions() {
        return selectOptions == null ? new ArrayList<>() : selectOptions;
    }

    public void setSelectOptions(List<String> selectOptions) {
        this.selectOptions = selectOptions;
    }

    public List<String> getSmallPicUrls() {
        return smallPicUrls == null ? new ArrayList<>() : smallPicUrls;
    }

    public void setSmallPicUrls(List<String> smallPicUrls) {
        this.smallPicUrls = smallPicUrls;
    }
}
