package com.ca.jalvabex.customer.app.p_main.home.second_floor.widgets

import com.jalvabex.ca.refresh_layout.CustomRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.constant.RefreshState

/**
 * The container of the second floor's content: told by the refresh layout delegate how the
 * pull-down header moves, when the refresh state changes and when the second floor opens.
 */
interface HomeSecondGroupContainerView {

    fun onRefreshStateChange(oldState: RefreshState, newState: RefreshState, refreshLayout: CustomRefreshLayout)

    fun onTowLevel(delegate: HomeSecondFloorRefreshLayoutDelegate)

    fun onHeaderMoving(
        header: RefreshHeader?,
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        maxDragHeight: Int,
        refreshLayout: CustomRefreshLayout
    )
}
