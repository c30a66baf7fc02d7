/*
 * Both strings come back as empty text when unset, so a subscriber can show the dialog straight
 * away even if the poster filled in only one field.
 */
package com.allerel.ajmall.event;

/**
 * EventBus event carrying the title and text of a coupon dialog to FragmentHost, FragmentPopu1 and DialogForCouponGet.
 */
public class CouponDialogEvent {

    private String desc;
    private String title;

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
