package com.ca.jalvabex.customer.app.main

/**
 * The parent of the home page, told how the pull-down (second floor) header moves.
 */
interface OnRefreshTwoLevelMovingListener {
    /**
     * 下拉过程中的位移变化
     */
    fun onMoving(
        isFestivalBanner: Boolean,
        enableTwoFloor: Boolean,
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        maxDragHeight: Int
    )

    /**
     * 刷新状态回到 None
     */
    fun onRefreshStateNone()

    /**
     * 业务模块切换条是否可见
     */
    fun hasTopModuleTab(): Boolean
}
