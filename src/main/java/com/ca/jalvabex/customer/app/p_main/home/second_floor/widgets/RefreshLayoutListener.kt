/*
 * Callback contract through which HomeSecondFloorRefreshLayoutDelegate reports refresh, load more,
 * header moves and state changes to its owner.
 */
package com.ca.jalvabex.customer.app.p_main.home.second_floor.widgets

import com.scwang.smart.refresh.layout.constant.RefreshState

interface RefreshLayoutListener {

    fun onLoadMoreCallback()

    fun onRefreshCallback()

    /**
     * Has an empty default body, so implementers may ignore header moves.
     */
    fun onHeaderMoving(
        isFestivalBanner: Boolean,
        enableTwoFloor: Boolean,
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        maxDragHeight: Int
    ) { }

    fun onRefreshStateChange(state: RefreshState)
}
