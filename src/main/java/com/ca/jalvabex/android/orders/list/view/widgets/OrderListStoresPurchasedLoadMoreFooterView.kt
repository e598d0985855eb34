/*
 * Footer for a SmartSwipeRefresh load-more gesture. It inflates its layout in onInit, then updates
 * its label and arrow while the user drags. At drag progress 1.0 or more, it shows the release
 * prompt and animates the arrow to 180 degrees. Below that, it shows the look-more text and the
 * arrow snaps back to 0.
 */
package com.ca.jalvabex.android.orders.list.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderListStoresPurchasedMoreFooterLayoutBinding
import com.billy.android.swipe.SmartSwipeRefresh

/**
 * Description: 已购满时，加载更多 View
 */
class OrderListStoresPurchasedLoadMoreFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), SmartSwipeRefresh.SmartSwipeRefreshFooter {

    /**
     * Assigned only in onInit, so onProgress must not be called before onInit.
     */
    private lateinit var mViewBinding: OrderListStoresPurchasedMoreFooterLayoutBinding

    override fun getView(): View = this

    override fun onInit(horizontal: Boolean) {
        mViewBinding = OrderListStoresPurchasedMoreFooterLayoutBinding.inflate(
            LayoutInflater.from(
                context
            ), this, true
        )
    }

    override fun onStartDragging() {
    }

    override fun onDataLoading() {
    }

    override fun onProgress(dragging: Boolean, progress: Float) {
        // Progress reported when not dragging is ignored, so the label keeps its last state after
        // release.
        if (dragging) {
            if (progress >= 1.0f) {
                mViewBinding.tvMoreInfo.text = context.getText(R.string.order_list_release_view)
                mViewBinding.ivMoreIcon.animate()?.rotation(180f)
            } else {
                mViewBinding.tvMoreInfo.text = context.getText(R.string.order_list_look_more)
                mViewBinding.ivMoreIcon.rotation = 0f
            }
        }
    }

    override fun onFinish(success: Boolean): Long {
        return DURING_TIME
    }

    override fun onReset() {
    }

    override fun setNoMoreData(noMoreData: Boolean) {
    }

    companion object {
        /**
         * Returned from onFinish in milliseconds, whether success is true or false.
         */
        const val DURING_TIME = 500L
    }
}
