/* Stand-in for MagicIndicator's IPagerTitleView: a small working replacement written for this app (no registry serves the library). */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** One tab title of a CommonNavigator. */
public interface IPagerTitleView {

    /** This title's page became the selected page. */
    void onSelected(int index, int totalCount);

    /** Another page became the selected page. */
    void onDeselected(int index, int totalCount);

    /** The pager moves away from this title's page; leavePercent runs from 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The pager moves onto this title's page; enterPercent runs from 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
