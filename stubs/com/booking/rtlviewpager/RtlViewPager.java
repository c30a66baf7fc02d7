/* Stand-in for Booking's RtlViewPager: a small working replacement written for this app (no registry serves the library). */
package com.booking.rtlviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager that, in a right-to-left layout, shows the adapter's pages in reverse order, so the
 * first page is at the right and the user swipes right to go forward.
 * <p>
 * Callers keep using the adapter's own positions: the current item, page change callbacks and
 * getAdapter() all speak in those positions, whatever the direction.
 */
public class RtlViewPager extends ViewPager {

    private boolean mRtl;
    private ReversingAdapter mReversingAdapter;
    private final Map<OnPageChangeListener, ReversingListener> mListeners = new HashMap<>();

    public RtlViewPager(Context context) {
        this(context, null);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        boolean rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
        if (rtl == mRtl) {
            return;
        }
        int current = getCurrentItem();
        mRtl = rtl;
        if (mReversingAdapter != null) {
            mReversingAdapter.notifyDataSetChanged();
            setCurrentItem(current, false);
        }
    }

    private int reverse(int position) {
        if (!mRtl || mReversingAdapter == null) {
            return position;
        }
        return mReversingAdapter.getCount() - 1 - position;
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        if (mReversingAdapter != null) {
            mReversingAdapter.detach();
        }
        mReversingAdapter = adapter == null ? null : new ReversingAdapter(adapter);
        super.setAdapter(mReversingAdapter);
        if (mReversingAdapter != null) {
            setCurrentItem(0, false);
        }
    }

    /** The adapter given to setAdapter. */
    @Nullable
    @Override
    public PagerAdapter getAdapter() {
        return mReversingAdapter == null ? null : mReversingAdapter.mDelegate;
    }

    @Override
    public int getCurrentItem() {
        return reverse(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(reverse(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(reverse(item), smoothScroll);
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        ReversingListener reversing = new ReversingListener(listener);
        mListeners.put(listener, reversing);
        super.addOnPageChangeListener(reversing);
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        ReversingListener reversing = mListeners.remove(listener);
        if (reversing != null) {
            super.removeOnPageChangeListener(reversing);
        }
    }

    @Override
    public void clearOnPageChangeListeners() {
        mListeners.clear();
        super.clearOnPageChangeListeners();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener == null ? null : new ReversingListener(listener));
    }

    /** Hands positions to a listener in the adapter's order. */
    private class ReversingListener implements OnPageChangeListener {
        private final OnPageChangeListener mListener;

        ReversingListener(OnPageChangeListener listener) {
            mListener = listener;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (!mRtl || mReversingAdapter == null) {
                mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                return;
            }
            // Shown page p plus offset f is adapter page (count - 1 - p) minus f.
            if (positionOffset == 0f) {
                mListener.onPageScrolled(reverse(position), 0f, 0);
            } else {
                int width = getWidth();
                mListener.onPageScrolled(reverse(position) - 1, 1f - positionOffset,
                        Math.max(0, width - positionOffsetPixels));
            }
        }

        @Override
        public void onPageSelected(int position) {
            mListener.onPageSelected(reverse(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    /** Shows the delegate's pages, last first when right-to-left. */
    private class ReversingAdapter extends PagerAdapter {
        final PagerAdapter mDelegate;
        /** The adapter position each page object was made for. */
        private final Map<Object, Integer> mPositions = new HashMap<>();
        private int mLastCount;
        private final DataSetObserver mObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                changed();
            }

            @Override
            public void onInvalidated() {
                changed();
            }
        };

        ReversingAdapter(PagerAdapter delegate) {
            mDelegate = delegate;
            mLastCount = delegate.getCount();
            delegate.registerDataSetObserver(mObserver);
        }

        private void changed() {
            boolean wasEmpty = mLastCount == 0;
            mLastCount = getCount();
            notifyDataSetChanged();
            // Pages arriving in an empty pager start at the adapter's first page.
            if (wasEmpty && mLastCount > 0 && mRtl) {
                setCurrentItem(0, false);
            }
        }

        void detach() {
            mDelegate.unregisterDataSetObserver(mObserver);
        }

        @Override
        public int getCount() {
            return mDelegate.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return mDelegate.isViewFromObject(view, object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int adapterPosition = reverse(position);
            Object object = mDelegate.instantiateItem(container, adapterPosition);
            mPositions.put(object, adapterPosition);
            return object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            mPositions.remove(object);
            mDelegate.destroyItem(container, reverse(position), object);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            mDelegate.setPrimaryItem(container, reverse(position), object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            mDelegate.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            mDelegate.finishUpdate(container);
        }

        /** Shown positions move when the count or the direction changes. */
        @Override
        public int getItemPosition(@NonNull Object object) {
            int position = mDelegate.getItemPosition(object);
            if (position == POSITION_NONE) {
                mPositions.remove(object);
                return POSITION_NONE;
            }
            if (position == POSITION_UNCHANGED) {
                Integer known = mPositions.get(object);
                if (known == null) {
                    return POSITION_UNCHANGED;
                }
                position = known;
            }
            if (position >= getCount()) {
                return POSITION_NONE;
            }
            mPositions.put(object, position);
            return reverse(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mDelegate.getPageTitle(reverse(position));
        }

        @Override
        public float getPageWidth(int position) {
            return mDelegate.getPageWidth(reverse(position));
        }

        @Override
        public Parcelable saveState() {
            return mDelegate.saveState();
        }

        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            mDelegate.restoreState(state, loader);
        }
    }
}
