// Stand-in for BaseRecyclerViewAdapterHelper v2: com.chad.library.adapter.base.entity.MultiItemEntity.
package com.chad.library.adapter.base.entity;

/** An item that names its own view type; BaseMultiItemQuickAdapter picks the row layout by it. */
public interface MultiItemEntity {
    int getItemType();
}
