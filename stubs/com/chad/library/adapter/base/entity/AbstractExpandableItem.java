// Stand-in for BaseRecyclerViewAdapterHelper v2: com.chad.library.adapter.base.entity.AbstractExpandableItem.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the expanded flag and the child list of a group row. */
public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    public boolean hasSubItem() {
        return mSubItems != null && mSubItems.size() > 0;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

    public void setSubItems(List<T> list) {
        mSubItems = list;
    }

    /** How many children the group has; 0 with none. */
    public int getSubItemsSize() {
        return mSubItems == null ? 0 : mSubItems.size();
    }

    public T getSubItem(int position) {
        if (hasSubItem() && position >= 0 && position < mSubItems.size()) {
            return mSubItems.get(position);
        }
        return null;
    }

    public void addSubItem(T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }

    public void addSubItem(int position, T subItem) {
        if (mSubItems != null && position >= 0 && position < mSubItems.size()) {
            mSubItems.add(position, subItem);
        } else {
            addSubItem(subItem);
        }
    }

    public boolean removeSubItem(T subItem) {
        return mSubItems != null && mSubItems.remove(subItem);
    }
}
