/*
 * Flattens an ordered list of sections into one RecyclerView list and routes every adapter call to
 * the section that owns a position. Each position lookup walks the sections in insertion order,
 * summing getSectionItemsTotal() to find the owning section and the offset inside it. addSection
 * reserves a block of three view types per section and records it in two maps, so
 * onCreateViewHolder can turn a view type back into a section and a row kind. None of these
 * methods call notify*, so the caller must notify the adapter after changing sections.
 */
package com.allerel.ajmall.recyclegroup;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分组列表的适配器：按加入顺序把各个 Section 的头部、条目、尾部依次排成一个列表。
 * Every section gets its own block of view types, so each row's ViewHolder is created by the
 * section that owns it; getSectionItemViewType gives the row kind (VIEW_TYPE_HEADER,
 * VIEW_TYPE_FOOTER or VIEW_TYPE_ITEM) for span lookups.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_FOOTER = 1;
    public static final int VIEW_TYPE_ITEM = 2;
    /** 每个分组占用的 viewType 个数 */
    private static final int VIEW_TYPE_QTY = 3;

    private final List<Section> sections = new ArrayList<>();
    /** 分组 → 它的 viewType 段的起始值 */
    private final Map<Section, Integer> sectionViewTypeBase = new HashMap<>();
    /** viewType 段的起始值 → 分组 */
    private final Map<Integer, Section> viewTypeBaseSection = new HashMap<>();
    /**
     * Only ever grows, so a base is never handed out twice; adding three sections gives bases 0, 3
     * and 6.
     */
    private int nextViewTypeBase = 0;

    public void addSection(Section section) {
        sections.add(section);
        sectionViewTypeBase.put(section, nextViewTypeBase);
        viewTypeBaseSection.put(nextViewTypeBase, section);
        nextViewTypeBase += VIEW_TYPE_QTY;
    }

    public void removeSection(Section section) {
        if (section == null) {
            return;
        }
        // The list and both maps are updated together to keep them consistent; a null base means
        // the section was never added.
        sections.remove(section);
        Integer base = sectionViewTypeBase.remove(section);
        if (base != null) {
            viewTypeBaseSection.remove(base);
        }
    }

    public void removeAllSections() {
        sections.clear();
        sectionViewTypeBase.clear();
        viewTypeBaseSection.clear();
    }

    /**
     * 列表第 position 行所属的分组；越界时返回 null。
     */
    public Section getSectionForPosition(int position) {
        // Example: sections with totals 3 and 4 cover positions 0..2 and 3..6, so position 5
        // returns the second section and position 7 returns null; a section with total 0 never
        // matches.
        int start = 0;
        for (Section section : sections) {
            int total = section.getSectionItemsTotal();
            if (position >= start && position < start + total) {
                return section;
            }
            start += total;
        }
        return null;
    }

    /**
     * 列表第 position 行是分组的头部、尾部还是条目：VIEW_TYPE_HEADER / VIEW_TYPE_FOOTER / VIEW_TYPE_ITEM。
     */
    public int getSectionItemViewType(int position) {
        // Works because every base is a multiple of VIEW_TYPE_QTY: view type 7 (base 6) gives 7 %
        // 3 = 1, VIEW_TYPE_FOOTER. An out-of-range position throws through getItemViewType.
        return getItemViewType(position) % VIEW_TYPE_QTY;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (Section section : sections) {
            int total = section.getSectionItemsTotal();
            if (position >= start && position < start + total) {
                // Header is tested before footer, so a one-row section with both reports that row
                // as a header. Example: base 3, start 10, total 5 with header and footer gives
                // position 10 → 3, 14 → 4 and 12 → 5.
                int base = sectionViewTypeBase.get(section);
                int offset = position - start;
                if (section.hasHeader() && offset == 0) {
                    return base + VIEW_TYPE_HEADER;
                }
                if (section.hasFooter() && offset == total - 1) {
                    return base + VIEW_TYPE_FOOTER;
                }
                return base + VIEW_TYPE_ITEM;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Removes the row kind to recover the section's base: view type 8 gives base 6 and kind 2,
        // an item row of the third section added.
        int base = viewType - viewType % VIEW_TYPE_QTY;
        Section section = viewTypeBaseSection.get(base);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType % VIEW_TYPE_QTY) {
            case VIEW_TYPE_HEADER: {
                View view = inflater.inflate(section.getHeaderResourceId(), parent, false);
                return section.getHeaderViewHolder(view);
            }
            case VIEW_TYPE_FOOTER: {
                View view = inflater.inflate(section.getFooterResourceId(), parent, false);
                return section.getFooterViewHolder(view);
            }
            default: {
                View view = inflater.inflate(section.getItemResourceId(), parent, false);
                return section.getItemViewHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Section section : sections) {
            int total = section.getSectionItemsTotal();
            if (position >= start && position < start + total) {
                int offset = position - start;
                if (section.hasHeader() && offset == 0) {
                    section.onBindHeaderViewHolder(holder);
                } else if (section.hasFooter() && offset == total - 1) {
                    section.onBindFooterViewHolder(holder);
                } else {
                    // The item index excludes the header row: with a header, offset 1 binds item
                    // 0. Footer rows never reach this branch.
                    section.onBindItemViewHolder(holder, section.hasHeader() ? offset - 1 : offset);
                }
                return;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }
}
