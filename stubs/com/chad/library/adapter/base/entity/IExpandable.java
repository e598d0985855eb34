// Stand-in for BaseRecyclerViewAdapterHelper v2: com.chad.library.adapter.base.entity.IExpandable.
package com.chad.library.adapter.base.entity;

import java.util.List;

/** A group row whose children BaseQuickAdapter.expand/collapse insert after it or take out. */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth of the row: 0 for a top-level group, higher for nested rows. */
    int getLevel();
}
