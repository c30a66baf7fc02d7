/* Stand-in for SmartRefreshLayout's SmartRefreshLayout: a small working replacement written for this app (no registry serves the library). */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view with a header above it and a footer below it, both out of sight.
 * <p>
 * Dragging down while the content is at its top pulls the header in; letting go once the whole
 * header shows starts a refresh and calls the refresh listener until {@link #finishRefresh()}.
 * Dragging up at the end, or scrolling the content to its end, starts a load-more in the same way
 * when load-more is enabled, until {@link #finishLoadMore()}. The content's scrolling view (the
 * content itself or its first scrolling descendant) is watched through its scroll-change listener.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    /** The finger moves this many pixels for each pixel the content moves. */
    private static final float DRAG_RATE = 2f;
    /** The header or footer can be pulled this many times its own height. */
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int ANIMATION_DURATION = 250;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int[] mPrimaryColors;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnMultiPurposeListener mMultiPurposeListener;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;

    private RefreshState mState = RefreshState.None;
    /** How far the content is moved: above 0 shows the header, below 0 the footer. */
    private int mSpinner;
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mDragStartSpinner;
    private boolean mDragging;
    /** The view that scrolls under the finger, or the one content scroll checks are made on. */
    private View mScrollTarget;
    /** Set once the content has left its end, so reaching the end again loads once more. */
    private boolean mEndArmed = true;

    /** The scrolling view inside the content whose scrolling is watched for load-more. */
    private View mWatchedView;
    private final OnScrollChangeListener mScrollChangeListener = new OnScrollChangeListener() {
        @Override
        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            checkAutoLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---------------------------------------------------------------- children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUpChildren();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUpChildren();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void setUpChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null && child != viewOf(mHeader) && child != viewOf(mFooter)) {
                mContent = child;
            }
        }
        if (mHeader == null) {
            mHeader = sHeaderCreator != null
                    ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext());
            addView(mHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mFooter == null) {
            mFooter = sFooterCreator != null
                    ? sFooterCreator.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext());
            addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mPrimaryColors != null) {
            mHeader.setPrimaryColors(mPrimaryColors);
            mFooter.setPrimaryColors(mPrimaryColors);
        }
        // Header and footer are drawn under the content where they overlap.
        if (mContent != null) {
            mContent.bringToFront();
        }
    }

    private static View viewOf(Object part) {
        if (part instanceof RefreshHeader) {
            return ((RefreshHeader) part).getView();
        }
        if (part instanceof RefreshFooter) {
            return ((RefreshFooter) part).getView();
        }
        return null;
    }

    private int headerHeight() {
        return mHeader == null ? 0 : mHeader.getView().getMeasuredHeight();
    }

    private int footerHeight() {
        return mFooter == null ? 0 : mFooter.getView().getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == mContent) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            } else {
                measureChild(child, widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        watchScrollingView();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentBottom = top;
        if (mContent != null && mContent.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int contentLeft = left + lp.leftMargin;
            int contentTop = top + lp.topMargin;
            mContent.layout(contentLeft, contentTop, contentLeft + mContent.getMeasuredWidth(),
                    contentTop + mContent.getMeasuredHeight());
            contentBottom = contentTop + mContent.getMeasuredHeight() + lp.bottomMargin;
        }
        View header = viewOf(mHeader);
        if (header != null && header.getVisibility() != GONE) {
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        View footer = viewOf(mFooter);
        if (footer != null && footer.getVisibility() != GONE) {
            footer.layout(left, contentBottom, left + footer.getMeasuredWidth(),
                    contentBottom + footer.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    // ---------------------------------------------------------------- public setters

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        if (mHeader != null) {
            mHeader.setPrimaryColors(colors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(colors);
        }
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Also turns load-more on, unless setEnableLoadMore has been called. */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // Passing null here turns load-more off again, unlike the library, which only ever
        // switches it on from this setter and keeps it on once it is enabled.
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    /** Ends a refresh: the header slides away. */
    public SmartRefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onHeaderFinish(mHeader, true);
            }
            // The header slides away at once and the state jumps straight to None, unlike the
            // library, which first enters RefreshFinish and waits for the header's finish display
            // before sliding back.
            setState(RefreshState.None);
            animateSpinner(0);
        }
        return this;
    }

    /** Ends a load-more: the footer slides away. */
    public SmartRefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onFooterFinish(mFooter, true);
            }
            // The footer slides away at once and the state goes straight to None, unlike the
            // library, which first passes through LoadFinish.
            setState(RefreshState.None);
            animateSpinner(0);
        }
        return this;
    }

    // ---------------------------------------------------------------- state

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onStateChanged(this, old, state);
        }
    }

    private void startRefresh() {
        // onRefresh is called at once while the header is still animating in, unlike the library,
        // which passes through RefreshReleased and calls onRefresh only when the rebound animation
        // ends.
        setState(RefreshState.Refreshing);
        animateSpinner(headerHeight());
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onHeaderStartAnimator(mHeader, headerHeight(), maxDrag(headerHeight()));
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        // onLoadMore is called at once while the footer is still sliding in, unlike the library,
        // which passes through LoadReleased and calls the listener when the animation ends.
        setState(RefreshState.Loading);
        animateSpinner(-footerHeight());
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onFooterStartAnimator(mFooter, footerHeight(), maxDrag(footerHeight()));
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onLoadMore(this);
        }
    }

    private static int maxDrag(int size) {
        return (int) (size * MAX_DRAG_RATE);
    }

    /** Moves content, header and footer by the spinner and tells the listener. */
    private void moveSpinner(int spinner, boolean dragging) {
        if (spinner == mSpinner) {
            return;
        }
        int old = mSpinner;
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
        if (mMultiPurposeListener == null) {
            return;
        }
        if (spinner > 0 || old > 0) {
            int height = headerHeight();
            int offset = Math.max(0, spinner);
            mMultiPurposeListener.onHeaderMoving(mHeader, dragging, height == 0 ? 0 : offset * 1f / height,
                    offset, height, maxDrag(height));
        }
        if (spinner < 0 || old < 0) {
            int height = footerHeight();
            int offset = Math.max(0, -spinner);
            mMultiPurposeListener.onFooterMoving(mFooter, dragging, height == 0 ? 0 : offset * 1f / height,
                    offset, height, maxDrag(height));
        }
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        mAnimator.start();
    }

    // ---------------------------------------------------------------- content scroll checks

    private static boolean isScrollingView(View view) {
        return view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView;
    }

    /** The deepest scrolling view under the point (in this layout's coordinates), or the content. */
    private View findScrollTarget(float x, float y) {
        View found = null;
        View view = mContent;
        // x and y are in the coordinates of view's parent.
        while (view != null) {
            if (isScrollingView(view)) {
                found = view;
            }
            View next = null;
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                float px = x - view.getLeft() - view.getTranslationX() + group.getScrollX();
                float py = y - view.getTop() - view.getTranslationY() + group.getScrollY();
                for (int i = group.getChildCount() - 1; i >= 0; i--) {
                    View child = group.getChildAt(i);
                    float cx = px - child.getTranslationX();
                    float cy = py - child.getTranslationY();
                    if (child.getVisibility() == VISIBLE
                            && cx >= child.getLeft() && cx < child.getRight()
                            && cy >= child.getTop() && cy < child.getBottom()) {
                        next = child;
                        x = px;
                        y = py;
                        break;
                    }
                }
            }
            view = next;
        }
        return found != null ? found : firstScrollingView(mContent);
    }

    /** The content itself or its first scrolling descendant, searched breadth first. */
    private static View firstScrollingView(View root) {
        if (root == null) {
            return null;
        }
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (isScrollingView(view) && view.isShown()) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return root;
    }

    /** Hears the scrolling of the content's scrolling view (found again when the content changes). */
    private void watchScrollingView() {
        View target = firstScrollingView(mContent);
        if (target == mWatchedView) {
            return;
        }
        if (mWatchedView != null) {
            mWatchedView.setOnScrollChangeListener(null);
        }
        mWatchedView = target;
        if (target != null) {
            target.setOnScrollChangeListener(mScrollChangeListener);
        }
    }

    private boolean canLoadMoreNow() {
        return mEnableLoadMore && mState == RefreshState.None && mContent != null;
    }

    /** Loads more once the content has been scrolled to its end. */
    private void checkAutoLoadMore() {
        if (!canLoadMoreNow() || !isShown()) {
            return;
        }
        View target = mWatchedView;
        if (target == null || !target.isShown()) {
            return;
        }
        if (target.canScrollVertically(1)) {
            mEndArmed = true;
        } else if (mEndArmed && target.canScrollVertically(-1)) {
            mEndArmed = false;
            startLoadMore();
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Drags are caught only by intercepting touches here, unlike the library's layout, which
        // also implements NestedScrollingParent and takes pulls from nested-scrolling children.
        if (mContent == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                mScrollTarget = findScrollTarget(ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    mDragging = shouldStartDrag(ev);
                    if (mDragging) {
                        mDownY = ev.getY();
                        mDragStartSpinner = mSpinner;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    private boolean shouldStartDrag(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (mState != RefreshState.None && mState != RefreshState.PullDownToRefresh
                && mState != RefreshState.ReleaseToRefresh && mState != RefreshState.PullUpToLoad
                && mState != RefreshState.ReleaseToLoad) {
            return false;
        }
        View target = mScrollTarget != null ? mScrollTarget : mContent;
        if (dy > 0) {
            return !target.canScrollVertically(-1);
        }
        return mEnableLoadMore && !target.canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when nothing inside took the touch.
                mDownX = event.getX();
                mDownY = event.getY();
                mScrollTarget = findScrollTarget(event.getX(), event.getY());
                return mContent != null;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    mDragging = shouldStartDrag(event);
                    if (mDragging) {
                        mDownY = event.getY();
                        mDragStartSpinner = mSpinner;
                    }
                }
                if (mDragging) {
                    onDrag(event.getY() - mDownY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void onDrag(float dy) {
        int spinner = (int) (mDragStartSpinner + dy / DRAG_RATE);
        if (spinner < 0 && !mEnableLoadMore) {
            spinner = 0;
        }
        if (spinner > 0) {
            spinner = Math.min(spinner, maxDrag(headerHeight()));
            if (mState != RefreshState.Refreshing) {
                setState(spinner >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
        } else if (spinner < 0) {
            spinner = Math.max(spinner, -maxDrag(footerHeight()));
            if (mState != RefreshState.Loading) {
                setState(-spinner >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        } else if (mState != RefreshState.Refreshing && mState != RefreshState.Loading) {
            setState(RefreshState.None);
        }
        moveSpinner(spinner, true);
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onHeaderReleased(mHeader, headerHeight(), maxDrag(headerHeight()));
            }
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onFooterReleased(mFooter, footerHeight(), maxDrag(footerHeight()));
            }
            startLoadMore();
        } else {
            setState(RefreshState.None);
            animateSpinner(0);
        }
    }
}
