/*
 * Gathers header content: a list of HostActivitysBean activities, banners, home page tabs,
 * top-left actions, one HostActivitysBean.NoticeBean notice and a share block. HomePagesBean
 * describes one page with an id, two title strings and an spm string, and ShareBean holds one
 * facebook string. Null handling differs between the lists: activities and leftTopAction fall back
 * to empty lists, while banner and homePages return null when unset.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class IndexHeaderBean {
    private List<HostActivitysBean> activities;
    private List<BannerBean> banner;
    private List<HomePagesBean> homePages;
    private List<ActionPagerBean> leftTopAction;
    private HostActivitysBean.NoticeBean notice;
    private ShareBean share;

    /**
     * Each of its four getters returns "" instead of null.
     */
    public static class HomePagesBean {
        private String pageId;
        private String pageTitle;
        private String pageTitleCN;
        private String spm;

        public String getPageId() {
            return this.pageId == null ? "" : this.pageId;
        }

        public String getPageTitle() {
            return this.pageTitle == null ? "" : this.pageTitle;
        }

        public String getPageTitleCN() {
            return this.pageTitleCN == null ? "" : this.pageTitleCN;
        }

        public String getSpm() {
            return this.spm == null ? "" : this.spm;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public void setPageTitleCN(String pageTitleCN) {
            this.pageTitleCN = pageTitleCN;
        }

        public void setSpm(String spm) {
            this.spm = spm;
        }
    }

    /**
     * The facebook string is its only field, and it reads back as "" when unset.
     */
    public static class ShareBean {
        private String facebook;

        public String getFacebook() {
            return this.facebook == null ? "" : this.facebook;
        }

        public void setFacebook(String facebook) {
            this.facebook = facebook;
        }
    }

    public List<HostActivitysBean> getActivities() {
        // When unset, each call returns a new empty list that is not stored, so items added to it
        // do not reach the bean.
        return this.activities == null ? new ArrayList() : this.activities;
    }

    public List<BannerBean> getBanner() {
        // Returns null when unset, unlike getActivities and getLeftTopAction.
        return this.banner;
    }

    public List<HomePagesBean> getHomePages() {
        // Also returns null when unset, so check for null before iterating the tabs.
        return this.homePages;
    }

    public List<ActionPagerBean> getLeftTopAction() {
        return this.leftTopAction == null ? new ArrayList() : this.leftTopAction;
    }

    public HostActivitysBean.NoticeBean getNotice() {
        // Notice and share have no fallback either, so both can be null.
        return this.notice;
    }

    public ShareBean getShare() {
        return this.share;
    }

    public void setActivities(List<HostActivitysBean> activities) {
        this.activities = activities;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public void setHomePages(List<HomePagesBean> homePages) {
        this.homePages = homePages;
    }

    public void setLeftTopAction(List<ActionPagerBean> leftTopAction) {
        this.leftTopAction = leftTopAction;
    }

    public void setNotice(HostActivitysBean.NoticeBean noticeBean) {
        this.notice = noticeBean;
    }

    public void setShare(ShareBean shareBean) {
        this.share = shareBean;
    }
}
