/* Stand-in for MagicIndicator's IPagerNavigator: a small working replacement written for this app (no registry serves the library). */
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows: it hears the pager and draws the tabs. */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Rebuilds the tabs from the adapter. */
    void notifyDataSetChanged();
}
