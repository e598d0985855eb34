/*
 * Interface a child view implements to receive refresh-state changes, header drag progress and the
 * entry into the second floor from a refresh layout; every method has an empty default body, so
 * implementers override only what they need.
 */
package com.ca.jalvabex.customer.app.p_main.home.second_floor.widgets

import com.jalvabex.ca.refresh_layout.CustomRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.constant.RefreshState

interface HomeSecondChildView {

    fun onChildRefreshStateChange(oldState: RefreshState,newState: RefreshState,refreshLayout: CustomRefreshLayout){
        //子类根据需要处理刷新状态
    }

    fun onChildHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int,refreshLayout: CustomRefreshLayout){
        //父view固定传递，子view修改，客制化扩展,例如:toolbar的样式随刷新头float的变化而变化
    }

    /**
     * 子view执行二楼view的高度刷新,例如:刷新滑动view的高度、ui如何变化
     */
    fun onChildTowLevel(delegate: HomeSecondFloorRefreshLayoutDelegate){
    }
}
