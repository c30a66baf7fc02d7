/* Stand-in for MagicIndicator's CommonNavigatorAdapter: a small working replacement written for this app (no registry serves the library). */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/** Gives a CommonNavigator its titles and its indicator. */
public abstract class CommonNavigatorAdapter {

    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    /** Makes the navigator rebuild its titles and indicator. */
    public void notifyDataSetChanged() {
        // Only notifyChanged is offered here; the library's adapter also has
        // notifyDataSetInvalidated and a getTitleWeight that returns 1 by default, and this stub
        // has neither.
        mDataSetObservable.notifyChanged();
    }
}
