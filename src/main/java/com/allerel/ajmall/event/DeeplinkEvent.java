/*
 * Carries deeplink popup data: a list of goods, title, style, deeplink, background colour, popup
 * type and a see-more value. Only getPopType() replaces null with ""; the other getters return the
 * field as stored, so getItems() may return null. Each entry in the list is a Goods holding an
 * item id, cover, source param and source scene.
 */
package com.allerel.ajmall.event;

import java.util.List;

public class DeeplinkEvent {


    /**
     * The list reference is stored and returned directly, so changes a caller makes through it
     * show up in this event.
     */
    private List<Goods> items;
    private String title;
    private String style;
    private String deeplink;
    private String bgColor;
    private String popType;
    private String seeMore;


    public List<Goods> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public String getStyle() {
        return style;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getPopType() {
        // Returning "" lets callers call equals on popType without a null check.
        return popType==null?"":popType;
    }

    public String getSeeMore() {
        return seeMore;
    }


    public void setItems(List<Goods> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setPopType(String popType) {
        this.popType = popType;
    }

    public void setSeeMore(String seeMore) {
        this.seeMore = seeMore;
    }




    /**
     * Non-static inner class, so each Goods needs an enclosing DeeplinkEvent instance, created as
     * event.new Goods(). Its getters return fields as stored, null included.
     */
    public class Goods{

        private String itemUniqueId;
        private String itemCover;
        private String sourceParam;
        private String sourceScene;

        public String getItemUniqueId() {
            return itemUniqueId;
        }

        public String getItemCover() {
            return itemCover;
        }

        public String getSourceParam() {
            return sourceParam;
        }

        public String getSourceScene() {
            return sourceScene;
        }


        public void setItemUniqueId(String itemUniqueId) {
            this.itemUniqueId = itemUniqueId;
        }

        public void setItemCover(String itemCover) {
            this.itemCover = itemCover;
        }

        public void setSourceParam(String sourceParam) {
            this.sourceParam = sourceParam;
        }

        public void setSourceScene(String sourceScene) {
            this.sourceScene = sourceScene;
        }

    }
}
