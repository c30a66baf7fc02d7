/* Stand-in for youth Banner's OnBannerListener: a small working replacement written for this app (no registry serves the library). */
package com.youth.banner.listener;

/** Hears taps on a banner image; position is the image's index in the list given to the banner. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
