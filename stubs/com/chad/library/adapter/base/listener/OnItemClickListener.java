// Stand-in for com.chad.library.adapter.base.listener.OnItemClickListener (BaseRecyclerViewAdapterHelper).
package com.chad.library.adapter.base.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A row-tap listener for BaseQuickAdapter.setOnItemClickListener:
 * onItemClick(adapter, view, position), position being the data position.
 */
public interface OnItemClickListener extends BaseQuickAdapter.OnItemClickListener {
}
