package ca.jalvabex.common.ui.widgets.tab

import com.ca.jalvabex.model.common.TabEnums

/**
 * 底部Tab切换
 */
fun interface OnTabActionListener {
    /**
     * @param preTab 之前选中的Tab
     * @param directTab 点击的Tab
     */
    fun onTabSelected(preTab: TabEnums?, directTab: TabEnums)
}
