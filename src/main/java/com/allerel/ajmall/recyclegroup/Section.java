/*
 * Describes one group in a sectioned list by three optional layout ids and the item count its
 * subclass reports. The constructor copies the ids and derives hasHeader and hasFooter once, from
 * whether the header and footer ids are null; nothing here changes them later. An adapter can then
 * ask each section for its row total, a holder for each part and a bind call, with defaults that
 * give header and footer an unbound holder.
 */
package com.allerel.ajmall.recyclegroup;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * SectionedRecyclerViewAdapter 里的一个分组：可选的头部、getContentItemsTotal() 个条目、可选的尾部。
 * 有没有头部/尾部由 SectionParameters 里是否给了对应布局决定；子类提供各部分的 ViewHolder 并绑定数据。
 */
public abstract class Section {

    /**
     * A null id means that part is absent; itemResourceId is copied without a null check.
     */
    private final Integer headerResourceId;
    private final Integer itemResourceId;
    private final Integer footerResourceId;

    private boolean hasHeader;
    private boolean hasFooter;

    public Section(SectionParameters sectionParameters) {
        this.headerResourceId = sectionParameters.headerResourceId;
        this.itemResourceId = sectionParameters.itemResourceId;
        this.footerResourceId = sectionParameters.footerResourceId;
        this.hasHeader = headerResourceId != null;
        this.hasFooter = footerResourceId != null;
    }

    public final boolean hasHeader() {
        return hasHeader;
    }

    public final boolean hasFooter() {
        return hasFooter;
    }

    public final Integer getHeaderResourceId() {
        return headerResourceId;
    }

    public final Integer getItemResourceId() {
        return itemResourceId;
    }

    public final Integer getFooterResourceId() {
        return footerResourceId;
    }

    /**
     * 这个分组在列表里占的总行数：头部 + 条目 + 尾部。
     */
    public final int getSectionItemsTotal() {
        // Example: with header and footer ids set and 3 items this gives 1 + 3 + 1 = 5 rows, with
        // neither it gives 3, and an empty section with a header still takes 1 row.
        return (hasHeader ? 1 : 0) + getContentItemsTotal() + (hasFooter ? 1 : 0);
    }

    /**
     * 条目个数（不含头部和尾部）。
     */
    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /**
     * @param position 条目在本分组里的下标，从 0 开始
     */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * The default holder binds nothing; override it together with onBindHeaderViewHolder to fill
     * the header.
     */
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new EmptyViewHolder(view);
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new EmptyViewHolder(view);
    }

    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
    }

    /**
     * Holder for a header or footer whose section does not bind anything into it.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
