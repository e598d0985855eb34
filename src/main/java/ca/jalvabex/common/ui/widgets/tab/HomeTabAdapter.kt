package ca.jalvabex.common.ui.widgets.tab

import com.ca.jalvabex.model.common.HomeTabBean
import com.ca.jalvabex.model.common.HomeTabBubbleBean
import com.ca.jalvabex.model.common.TabEnums

/**
 * 描述：首页Tab适配器
 */
interface HomeTabAdapter {
    /** 更新tab数据 */
    fun updateViewData(data: List<HomeTabBean>)

    /** 更新Tab */
    fun updateItemTab(tab: TabEnums, block: (tab: HomeTabBean) -> Unit)

    /** 设置当前tab */
    fun setCurrentTab(position: Int, isNotify: Boolean = false)

    /** 设置当前tab */
    fun setCurrentTab(tab: TabEnums, isNotify: Boolean = false)

    /** 设置Tab的数字显示 */
    fun setTabBadgeVisible(tab: TabEnums, badge: Int)

    /** 更新Tab气泡数据 */
    fun updateBubbleData(data: HomeTabBubbleBean) { }
}
