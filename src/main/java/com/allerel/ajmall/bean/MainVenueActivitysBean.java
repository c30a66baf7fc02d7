/*
 * Describes one activity block: an action with its text, category tops, coupons, product items,
 * gradient colours, icon, title, a top picture with its scale, a long time value and a type. Every
 * getter except getAction and getTime replaces null: strings become empty and lists become fresh
 * ArrayLists. The items list holds ItemsBeanX entries, and each entry's own item type is what a
 * multi-type adapter reads.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class MainVenueActivitysBean {

    private ActionPagerBean action;
    private String actionText;
    private List<CategoryTopsItemsBean> categoryTops;
    private List<PossibleCouponsBean> coupons;
    private String fromColor;
    private String icon;
    private List<ItemsBeanX> items;
    /**
     * Primitive long, so it reads 0 when unset. No unit or conversion is applied here.
     */
    private long time;
    private String title;
    private String toColor;
    private String topPic;
    private String topScale;
    private String type;

    /**
     * May return null when no action was set.
     */
    public ActionPagerBean getAction() {
        return action;
    }

    public String getActionText() {
        return actionText==null?"":actionText;
    }

    /**
     * When the field is null, each call returns a new ArrayList, so adding to that result stores
     * nothing; use the setter instead. When the field is set, the stored list itself is returned,
     * and changes made through it are shared.
     */
    public List<CategoryTopsItemsBean> getCategoryTops() {
        return categoryTops==null?new ArrayList<>():categoryTops;
    }

    public List<PossibleCouponsBean> getCoupons() {
        return coupons==null?new ArrayList<>():coupons;
    }

    public String getFromColor() {
        return fromColor==null?"":fromColor;
    }

    public String getIcon() {
        return icon==null?"":icon;
    }

    public List<ItemsBeanX> getItems() {
        return items==null?new ArrayList<>():items;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public String getToColor() {
        return toColor==null?"":toColor;
    }

    public String getTopPic() {
        return topPic==null?"":topPic;
    }

    public String getTopScale() {
        return topScale==null?"":topScale;
    }

    public String getType() {
        return type==null?"":type;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setCategoryTops(List<CategoryTopsItemsBean> categoryTops) {
        this.categoryTops = categoryTops;
    }

    public void setCoupons(List<PossibleCouponsBean> coupons) {
        this.coupons = coupons;
    }

    public void setFromColor(String fromColor) {
        this.fromColor = fromColor;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setItems(List<ItemsBeanX> items) {
        this.items = items;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToColor(String toColor) {
        this.toColor = toColor;
    }

    public void setTopPic(String topPic) {
        this.topPic = topPic;
    }

    public void setTopScale(String topScale) {
        this.topScale = topScale;
    }

    public void setType(String type) {
        this.type = type;
    }
}
