/*
 * Single-method callback, given the home tab that was clicked again.
 */
package ca.jalvabex.common.ui.widgets.tab

import com.ca.jalvabex.model.common.TabEnums

/**
 * 再次点击可回到顶部类型的首页Tab
 */
fun interface OnTabScrollTopActionListener {
    fun onTabScrollTopClick(tab: TabEnums)
}
