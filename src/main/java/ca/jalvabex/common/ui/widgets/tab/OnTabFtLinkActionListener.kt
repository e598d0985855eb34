/*
 * Single-method callback, given the tab and a link that may be null.
 */
package ca.jalvabex.common.ui.widgets.tab

import com.ca.jalvabex.model.common.TabEnums

/**
 * 点击走 ftLink 跳转的Tab
 */
fun interface OnTabFtLinkActionListener {
    fun onFtLinkTabClick(tab: TabEnums, link: String?)
}
