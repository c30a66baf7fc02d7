/*
 * Puts a ViewPager and a row of indicator dots in a FrameLayout. setPages copies the data,
 * installs a new adapter and jumps to a start page in the middle of a repeated range, so with
 * several items the pager can be swiped either way for a long stretch. Every pager position maps
 * back to a data index by position modulo size. Auto-play is a Runnable on a main-thread Handler
 * that moves one page forward and reposts itself while isRunning is true. Touches, detaching and
 * setPages cancel or restart it.
 */
package com.allerel.ajmall.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 逐页显示 setPages 传入的数据，每一页由 MZHolderCreator 新建的 MZViewHolder
 * 创建和绑定；多于一页时可以无限循环滑动，start() 后每 DELAY_MS 自动翻到下一页（手指按住时暂停）。
 * 底部一排圆点指示当前页，点击页面回调 BannerPageClickListener（位置是数据里的下标）。
 */
public class MZBannerView<T> extends FrameLayout {

    /** 自动翻页间隔 */
    private static final int DELAY_MS = 3000;
    /** 循环时的虚拟页数倍数，起始页放在中间 */
    private static final int LOOP_FACTOR = 500;

    public enum IndicatorAlign {
        LEFT, CENTER, RIGHT
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorContainer;
    /**
     * Uses the main looper so autoPlayTask moves the pager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The banner's own copy of the caller's list. setPages replaces its contents, so later changes
     * to the caller's list do not reach the banner.
     */
    private final List<T> datas = new ArrayList<>();
    private MZHolderCreator holderCreator;
    private BannerPageClickListener pageClickListener;
    private boolean indicatorVisible = true;
    private IndicatorAlign indicatorAlign = IndicatorAlign.CENTER;
    /**
     * Means the caller wants auto-play. It stays true across detach so onAttachedToWindow can
     * resume playback.
     */
    private boolean isRunning;
    private final int dotSize;
    private final int dotMargin;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // Checked on every run because a post may already be queued when pause() is called or
            // the data drops to one item.
            if (!isRunning || datas.size() <= 1) {
                return;
            }
            // Smooth-scrolls by one virtual page, and the dots follow through onPageSelected.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            handler.postDelayed(this, DELAY_MS);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to px with rounding: at density 2, 6 dp gives (int) 12.5 = 12 px.
        dotSize = (int) (6 * density + 0.5f);
        dotMargin = (int) (3 * density + 0.5f);

        viewPager = new ViewPager(context);
        // Added first, so the indicator row added next draws on top of the pages.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        indicatorParams.bottomMargin = (int) (8 * density + 0.5f);
        addView(indicatorContainer, indicatorParams);
        applyIndicatorAlign();

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(toRealPosition(position));
            }
        });
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.pageClickListener = listener;
    }

    public void setIndicatorVisible(boolean visible) {
        this.indicatorVisible = visible;
        // Dots show only when there is more than one item, whatever the flag says.
        indicatorContainer.setVisibility(visible && datas.size() > 1 ? VISIBLE : GONE);
    }

    public void setIndicatorAlign(IndicatorAlign align) {
        this.indicatorAlign = align;
        applyIndicatorAlign();
    }

    /**
     * 指示器一排圆点的内边距（像素）。
     */
    public void setIndicatorPadding(int left, int top, int right, int bottom) {
        indicatorContainer.setPadding(left, top, right, bottom);
    }

    private void applyIndicatorAlign() {
        switch (indicatorAlign) {
            case LEFT:
                indicatorContainer.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                break;
            case RIGHT:
                indicatorContainer.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                break;
            default:
                indicatorContainer.setGravity(Gravity.CENTER);
                break;
        }
    }

    /**
     * 设置数据和页面创建器，回到第一页。正在自动播放时继续播放。
     */
    public void setPages(List<T> pages, MZHolderCreator creator) {
        boolean wasRunning = isRunning;
        // Stops the old task before the data and adapter change; wasRunning restores playback at
        // the end.
        pause();
        datas.clear();
        if (pages != null) {
            datas.addAll(pages);
        }
        holderCreator = creator;
        viewPager.setAdapter(new BannerPagerAdapter());
        int start = 0;
        if (datas.size() > 1) {
            // Example: 3 items give 1500 virtual pages and a start of 750. Since 750 % 3 = 0, the
            // first page shows item 0 with 750 pages on either side.
            start = datas.size() * (LOOP_FACTOR / 2);
        }
        viewPager.setCurrentItem(start, false);
        // Built after the jump so the new dots are marked for the start page.
        buildIndicator();
        if (wasRunning) {
            start();
        }
    }

    /**
     * 开始自动轮播（只有一页时不动）。
     */
    public void start() {
        // Removing the task first stops two queued copies from doubling the speed when start() is
        // called twice.
        handler.removeCallbacks(autoPlayTask);
        isRunning = true;
        // With zero or one item, isRunning is still set, so a later setPages with more items
        // starts playing.
        if (datas.size() > 1) {
            handler.postDelayed(autoPlayTask, DELAY_MS);
        }
    }

    /**
     * 停止自动轮播。
     */
    public void pause() {
        isRunning = false;
        handler.removeCallbacks(autoPlayTask);
    }

    private int toRealPosition(int position) {
        // Empty data maps every position to 0. getCount is 0 then, so no page asks for data.
        return datas.isEmpty() ? 0 : position % datas.size();
    }

    private void buildIndicator() {
        indicatorContainer.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.setMargins(dotMargin, 0, dotMargin, 0);
            indicatorContainer.addView(dot, params);
        }
        indicatorContainer.setVisibility(indicatorVisible && datas.size() > 1 ? VISIBLE : GONE);
        updateIndicator(toRealPosition(viewPager.getCurrentItem()));
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // Makes a new drawable for each dot on every update. The selected dot is opaque white
            // and the others are translucent white.
            drawable.setColor(i == selected ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicatorContainer.getChildAt(i).setBackground(drawable);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Matters only while auto-play is on. A finger down cancels the pending flip, and lifting
        // or cancelling reposts it with a full DELAY_MS, so the page never moves under the finger.
        if (isRunning) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    handler.removeCallbacks(autoPlayTask);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handler.removeCallbacks(autoPlayTask);
                    if (datas.size() > 1) {
                        handler.postDelayed(autoPlayTask, DELAY_MS);
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops posted flips after detach while keeping isRunning for when the view is attached
        // again.
        handler.removeCallbacks(autoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isRunning) {
            start();
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Zero or one item is shown as is, with no looping; more items are repeated
            // LOOP_FACTOR times.
            return datas.size() > 1 ? datas.size() * LOOP_FACTOR : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int realPosition = toRealPosition(position);
            // Gets a fresh holder for every page the pager instantiates; the creator must produce
            // holders for T.
            MZViewHolder<T> holder = (MZViewHolder<T>) holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), realPosition, datas.get(realPosition));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        // Reports the data index, not the virtual pager position.
                        pageClickListener.onPageClick(v, realPosition);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view returned by instantiateItem, which matches isViewFromObject.
            container.removeView((View) object);
        }
    }
}
