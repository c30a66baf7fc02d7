/* Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity: a small working replacement written for this app (no registry serves the library). */
package com.chad.library.adapter.base.entity;

/** An item that tells BaseMultiItemQuickAdapter which of its layouts shows it. */
public interface MultiItemEntity {
    int getItemType();
}
