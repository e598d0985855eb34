/*
 * Single-method callback; the link passed to it may be null.
 */
package ca.jalvabex.common.ui.widgets.tab

import com.ca.jalvabex.model.common.TabEnums

/**
 * 点击走链接跳转（不切换选中状态）的Tab
 */
fun interface OnTabLinkActionListener {
    fun onLinkTabClick(tab: TabEnums, link: String?)
}
