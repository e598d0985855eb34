/*
 * Single-method callback; the previous tab passed to it may be null.
 */
package ca.jalvabex.common.ui.widgets.tab

import com.ca.jalvabex.model.common.TabEnums

/**
 * 点击自取（多商家地图）Tab
 */
fun interface OnTabPickupTabActionListener {
    fun onTabPickupClick(preTab: TabEnums?, tab: TabEnums)
}
