/* Stand-in for MagicIndicator's IPagerIndicator: a small working replacement written for this app (no registry serves the library). */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/** The mark under (or behind) the selected title; it moves with the pager. */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Title positions, given again after every layout of the navigator. */
    void onPositionDataProvide(List<PositionData> dataList);
}
