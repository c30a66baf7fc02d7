/* Stand-in for SmartRefreshLayout's RefreshLayout: a small working replacement written for this app (no registry serves the library). */
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as handed to creators and listeners. */
public interface RefreshLayout {

    /** Colours (resource ids) for header and footer: background first, then foreground. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
