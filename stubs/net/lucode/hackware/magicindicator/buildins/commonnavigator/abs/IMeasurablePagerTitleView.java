/* Stand-in for MagicIndicator's IMeasurablePagerTitleView: a small working replacement written for this app (no registry serves the library). */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title that tells where its content (e.g. its text) lies, in its parent's coordinates. */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
