package ca.jalvabex.common.ui.widgets.tab

/**
 * Tab上方气泡的点击
 */
interface OnTabBubbleActionListener {
    /**
     * 关闭气泡
     */
    fun onTabBubbleCloseClick()

    /**
     * 点击气泡，link 为气泡的跳转链接
     */
    fun onTabBubbleClick(link: String)
}
