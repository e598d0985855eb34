/*
 * Holds one full-size HomeSecondFloorAdvertView as the second-floor content and relays the refresh
 * layout's events to its children. initViews empties the container and adds that view, and
 * initData passes the model to it, so initData does nothing until initViews has run. Header moves,
 * state changes and the two-level entry, called by HomeSecondFloorRefreshLayoutDelegate, are each
 * sent to every current child that implements HomeSecondChildView. Any other child is skipped.
 */
package com.ca.jalvabex.customer.app.p_main.home.second_floor.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import com.ca.jalvabex.customer.app.p_main.home.second_floor.logic.HomeSecondFloorModel
import com.ca.jalvabex.customer.databinding.HomeSecondFloorGroupContainerViewBinding
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.constant.RefreshState

class HomeSecondGroupContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportFrameLayout<HomeSecondFloorGroupContainerViewBinding, HomeSecondFloorModel>(
    context,
    attrs,
    defStyleAttr
), HomeSecondGroupContainerView {

    /**
     * Null until initViews creates it; initData relies on the safe call to do nothing before then.
     */
    private var secondFloorSuperCouponView: HomeSecondFloorAdvertView? = null

    override fun createViewBinding(): HomeSecondFloorGroupContainerViewBinding =
        HomeSecondFloorGroupContainerViewBinding.inflate(
            LayoutInflater.from(context),
            this
        )

    override fun initViews() {
        // Clears every existing child before adding the advert view, so repeated calls leave
        // exactly one advert view in place.
        removeAllViews()
        secondFloorSuperCouponView = HomeSecondFloorAdvertView(context).also {
            addView(
                it,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
        }
    }


    override fun initData(data: HomeSecondFloorModel?) {
        secondFloorSuperCouponView?.updateViewWithData(data)
    }

    override fun onRefreshStateChange(
        oldState: RefreshState,
        newState: RefreshState,
        refreshLayout: CustomRefreshLayout
    ) {
        dispatchChildViewRefreshStateChange(oldState, newState, refreshLayout)
    }

    /**
     * Passes on the delegate so that children can act on the refresh layout, for example by
     * calling finishTwoLevel.
     */
    override fun onTowLevel(delegate: HomeSecondFloorRefreshLayoutDelegate) {
        dispatchChildViewTowLevel(delegate)
    }

    override fun onHeaderMoving(
        header: RefreshHeader?,
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        maxDragHeight: Int,
        refreshLayout: CustomRefreshLayout
    ) {
        dispatchChildViewHeaderMoving(
            header,
            isDragging,
            percent,
            offset,
            headerHeight,
            maxDragHeight,
            refreshLayout
        )
    }

    private fun dispatchChildViewHeaderMoving(
        header: RefreshHeader?,
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        maxDragHeight: Int,
        refreshLayout: CustomRefreshLayout
    ) {
        // Walks the children by index on each move; convertChildView returns null for any child
        // that is not a HomeSecondChildView, so the safe call skips it.
        for (i in 0 until childCount) {
            convertChildView(getChildAt(i))?.onChildHeaderMoving(
                header, isDragging, percent, offset, headerHeight, maxDragHeight, refreshLayout
            )
        }
    }

    private fun dispatchChildViewRefreshStateChange(
        oldState: RefreshState,
        newState: RefreshState,
        refreshLayout: CustomRefreshLayout
    ) {
        for (i in 0 until childCount) {
            convertChildView(getChildAt(i))?.onChildRefreshStateChange(
                oldState,
                newState,
                refreshLayout
            )
        }
    }

    private fun dispatchChildViewTowLevel(delegate: HomeSecondFloorRefreshLayoutDelegate) {
        for (i in 0 until childCount) {
            convertChildView(getChildAt(i))?.onChildTowLevel(delegate)
        }
    }

    /**
     * Returns the child itself when it implements HomeSecondChildView and null otherwise; this is
     * equivalent to a safe cast with as?.
     */
    private fun convertChildView(childView: View): HomeSecondChildView? {
        return if (childView is HomeSecondChildView) {
            childView
        } else {
            null
        }
    }
}
