/* Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: a small working replacement written for this app (no registry serves the library). */
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T, one row per item bound by convert().
 * <p>
 * Rows in order: one header row holding every header view (when any was added), the data rows
 * (or the empty view when the list is empty and one was set), one footer row holding every
 * footer view, and the load-more row (when a load-more listener is set and the list is not
 * empty). Item clicks report the index in the data list. The list given to the constructor is
 * kept as is, so the caller may change it and call notifyDataSetChanged().
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    // View types of the rows that are not data; negative so they never meet the app's own types.
    private static final int HEADER_VIEW = Integer.MIN_VALUE + 1;
    private static final int LOADING_VIEW = Integer.MIN_VALUE + 2;
    private static final int FOOTER_VIEW = Integer.MIN_VALUE + 3;
    private static final int EMPTY_VIEW = Integer.MIN_VALUE + 4;

    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    private final int mLayoutResId;
    private final List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private RecyclerView mRecyclerView;

    private OnItemClickListener mOnItemClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoading;

    private boolean mOpenAnimation;
    private int mLastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /** Binds one data row. */
    protected abstract void convert(K helper, T item);

    /** The item at this index of the data list, or null outside it. */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    // ---------------------------------------------------------------- rows

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getEmptyViewCount() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() != 0 && mData.isEmpty() ? 1 : 0;
    }

    private int getLoadMoreViewCount() {
        return mRequestLoadMoreListener != null && !mData.isEmpty() ? 1 : 0;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemCount() {
        // The header and footer rows stay alongside the empty view here, whereas the library's
        // adapter hides them while the empty view shows unless told to keep them.
        int body = getEmptyViewCount() == 1 ? 1 : mData.size();
        return getHeaderLayoutCount() + body + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        if (getEmptyViewCount() == 1) {
            if (index == 0) {
                return EMPTY_VIEW;
            }
            index -= 1;
        } else {
            if (index < mData.size()) {
                return getDefItemViewType(index);
            }
            index -= mData.size();
        }
        return index < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    /** View type of the data row at this index of the data list. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    private static boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == LOADING_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_VIEW:
                return (K) new BaseViewHolder(detach(mHeaderLayout));
            case FOOTER_VIEW:
                return (K) new BaseViewHolder(detach(mFooterLayout));
            case EMPTY_VIEW:
                return (K) new BaseViewHolder(detach(mEmptyLayout));
            case LOADING_VIEW:
                return (K) new LoadMoreHolder(parent.getContext());
            default:
                return onCreateDefViewHolder(parent, viewType);
        }
    }

    /** Holder of a data row of this view type. */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return createBaseViewHolder(view);
    }

    /**
     * Makes the adapter's holder class K (the second type argument of its declaration) for this
     * row view; inner holder classes get this adapter as their outer instance.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = findHolderClass();
        if (holderClass == null || holderClass == BaseViewHolder.class) {
            return (K) new BaseViewHolder(view);
        }
        try {
            Object outer = null;
            Constructor<?> constructor;
            if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                constructor = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                outer = this;
            } else {
                constructor = holderClass.getDeclaredConstructor(View.class);
            }
            constructor.setAccessible(true);
            return (K) (outer != null ? constructor.newInstance(outer, view) : constructor.newInstance(view));
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            // A holder class that cannot be built throws here, whereas the library's adapter falls
            // back to a plain BaseViewHolder.
            throw new IllegalStateException("cannot create " + holderClass.getName(), cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderClass.getName(), e);
        }
    }

    private Class<?> findHolderClass() {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                Type raw = arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg;
                if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) {
                    return (Class<?>) raw;
                }
            }
        }
        return null;
    }

    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW) {
            return;
        }
        if (type == LOADING_VIEW) {
            autoLoadMore();
            ((LoadMoreHolder) (BaseViewHolder) holder).show(mLoadMoreStatus);
            return;
        }
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v,
                                holder.getLayoutPosition() - getHeaderLayoutCount());
                    }
                }
            });
        }
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup current = grid.getSpanSizeLookup();
            if (current instanceof FullSpanLookup) {
                current = ((FullSpanLookup) current).inner;
            }
            grid.setSpanSizeLookup(new FullSpanLookup(this, grid, current));
        }
    }

    /** Header, footer, empty and load-more rows take the whole width; data rows keep the grid's own spans. */
    private static class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
        final RecyclerView.Adapter<?> adapter;
        final GridLayoutManager grid;
        final GridLayoutManager.SpanSizeLookup inner;

        FullSpanLookup(RecyclerView.Adapter<?> adapter, GridLayoutManager grid, GridLayoutManager.SpanSizeLookup inner) {
            this.adapter = adapter;
            this.grid = grid;
            this.inner = inner;
        }

        @Override
        public int getSpanSize(int position) {
            if (isFixedViewType(adapter.getItemViewType(position))) {
                return grid.getSpanCount();
            }
            return inner.getSpanSize(position);
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        if (isFixedViewType(holder.getItemViewType())) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            return;
        }
        if (mOpenAnimation && holder.getLayoutPosition() > mLastAnimatedPosition) {
            // Each row fades in the first time it comes into view.
            ObjectAnimator animator = ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f);
            animator.setDuration(300);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
            mLastAnimatedPosition = holder.getLayoutPosition();
        }
    }

    // ---------------------------------------------------------------- set-up

    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Binding a second time just replaces the RecyclerView here; the library's adapter throws
        // when it is already bound.
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    /** Rows fade in the first time they come into view. */
    public void openLoadAnimation() {
        mOpenAnimation = true;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Adds a view at the end of the header row (views stack vertically). */
    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newStackLayout(header.getContext());
        }
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
    }

    public void removeHeaderView(View header) {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        mHeaderLayout.removeView(header);
        if (mHeaderLayout.getChildCount() == 0) {
            notifyItemRemoved(0);
        }
    }

    /** Adds a view at the end of the footer row, which follows the data rows. */
    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newStackLayout(footer.getContext());
        }
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1) {
            int body = getEmptyViewCount() == 1 ? 1 : mData.size();
            notifyItemInserted(getHeaderLayoutCount() + body);
        }
    }

    /** Shown in place of the data rows while the list is empty. */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(detach(emptyView));
        notifyDataSetChanged();
    }

    private static LinearLayout newStackLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    // ---------------------------------------------------------------- load more

    /**
     * Turns on paging: when the load-more row after the data comes into view the listener is
     * asked (once) for the next page; the caller then reports loadMoreComplete, loadMoreEnd or
     * loadMoreFail.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mLoadMoreStatus = STATUS_DEFAULT;
        mLoading = false;
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    /** The page arrived; the next one may be asked for. */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** There are no more pages: the load-more row says so and asks no more. */
    public void loadMoreEnd() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreStatus = STATUS_END;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** The page failed: the load-more row offers a retry on tap. */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreStatus = STATUS_FAIL;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private void autoLoadMore() {
        if (mLoadMoreStatus != STATUS_DEFAULT) {
            return;
        }
        mLoadMoreStatus = STATUS_LOADING;
        if (!mLoading) {
            mLoading = true;
            final RequestLoadMoreListener listener = mRequestLoadMoreListener;
            Runnable request = new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMoreRequested();
                }
            };
            // Asked after the current layout pass, not from inside it.
            if (mRecyclerView != null) {
                mRecyclerView.post(request);
            } else {
                request.run();
            }
        }
    }

    /** The load-more row: a spinner while loading, a line of text when failed or at the end. */
    private class LoadMoreHolder extends BaseViewHolder {
        private final ProgressBar progress;
        private final TextView text;

        LoadMoreHolder(Context context) {
            super(new FrameLayout(context));
            FrameLayout root = (FrameLayout) itemView;
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                    context.getResources().getDisplayMetrics());
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            root.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            root.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoadMoreStatus == STATUS_FAIL) {
                        mLoadMoreStatus = STATUS_DEFAULT;
                        notifyItemChanged(getLoadMoreViewPosition());
                    }
                }
            });
        }

        void show(int status) {
            progress.setVisibility(status == STATUS_LOADING || status == STATUS_DEFAULT ? View.VISIBLE : View.GONE);
            text.setVisibility(status == STATUS_FAIL || status == STATUS_END ? View.VISIBLE : View.GONE);
            if (status == STATUS_FAIL) {
                text.setText("Load failed, tap to retry");
            } else if (status == STATUS_END) {
                text.setText("No more data");
            }
        }
    }

    // ---------------------------------------------------------------- listeners

    public interface OnItemClickListener {
        /** position is the index in the data list. */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
