/*
 * index is 0 unless set, so an event posted without setIndex targets the first pager; getSortTypes
 * returns an empty string when no sort value was given.
 */
package com.allerel.ajmall.event;

/**
 * EventBus event: a new sort was chosen for the category pager at index; sortTypes is the sort value.
 */
public class GoodsSortRefEvent {

    private int index;
    private String sortTypes;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSortTypes() {
        return sortTypes == null ? "" : sortTypes;
    }

    public void setSortTypes(String sortTypes) {
        this.sortTypes = sortTypes;
    }
}
