/*
 * Single-method callback, given only the refresh tab that was clicked.
 */
package ca.jalvabex.common.ui.widgets.tab

import com.ca.jalvabex.model.common.TabEnums

/**
 * 点击【刷新】类型的Tab
 */
fun interface OnTabRefreshActionListener {
    fun onTabRefreshClick(tab: TabEnums)
}
