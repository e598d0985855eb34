/*
 * Shows a rounded floating bar with an HTML-formatted tip, visible only while an anchor view is
 * not fully inside a NestedScrollView's viewport; tapping it logs an analytics event and
 * smooth-scrolls to the anchor. setAnchorView must run before initData, because initData attaches
 * the scroll listener to the stored scroll view and a null scroll view is skipped. The listener
 * only switches between VISIBLE and INVISIBLE, so GONE, set for blank text, is left alone until
 * initData receives non-blank text again.
 */
package com.ca.jalvabex.android.orders.create.view.widgets

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderCreateExchangePurchaseFloatingLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.addScrollChangeListener
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.NestedScrollViewUtils
import ca.jalvabex.common.ktx.removeScrollChangeListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener

/**
 * 积分购买底部浮层
 */
class OrderCreateExchangePurchaseFloatingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): KTXSupportConstraintLayout<OrderCreateExchangePurchaseFloatingLayoutBinding, String>(context, attrs, defStyleAttr) {
    /**
     * 锚点View
     */
    private var anchorView: View? = null

    /**
     * 底部滚动控制View
     */
    private var scrollView: NestedScrollView? = null

    override fun createViewBinding(): OrderCreateExchangePurchaseFloatingLayoutBinding {
        // Inflates the layout with this view as its parent.
        return OrderCreateExchangePurchaseFloatingLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            color = ContextCompat.getColor(context, R.color.common_color_D6000000)
            cornerRadius = dp2px(6f).toFloat()
        }
        // Horizontal padding only; top and bottom are left to the inflated layout.
        setPadding(dp2px(14), 0, dp2px(14), 0)

        // The tap is wrapped in the shared no-double-click helper, so rapid repeat taps do not
        // start repeated scrolls.
        viewBinding.root.onNoDoubleClickListener {
            AnalyticsManager.growingIOServer.event("ValueExchangeTipsClick", null)
            // Both the scroll view and anchor must have been set via setAnchorView; otherwise the
            // tap only logs the event.
            scrollView?.also {
                anchorView?.also {anchorView ->
                    NestedScrollViewUtils.smoothScrollToViewWithBehavior(it, anchorView)
                }
            }
        }
    }

    /**
     * 设置底部滚动控制View以及锚点View
     */
    fun setAnchorView(scrollView: NestedScrollView, anchorView: View) {
        // Stored only; listener binding happens later in initData, so calling this after initData
        // leaves the bar unbound.
        this.anchorView = anchorView
        this.scrollView = scrollView
    }

    override fun initData(data: String?) {
        if (data.isNotNullOrEmptyOrBlank()) {
            // Starts INVISIBLE rather than VISIBLE so the listener, which only flips between those
            // two states, can decide whether to show it.
            visibility = View.INVISIBLE
            viewBinding.tvFloatingText.text = data!!.getFTHtmlFormatValue()
            // Attaching again on each non-blank initData relies on the ktx add helper's handling
            // of a listener that is already registered.
            bindStatusToScrollView(scrollView, true)

            // Posted so the first visibility check runs after layout, when window locations and
            // heights are measured; the zero arguments are ignored by the listener.
            post {
                scrollView?.apply {
                    mScrollChangeListener.onScrollChange(this, 0, 0, 0, 0)
                }
            }
        } else {
            // GONE makes the listener return early on every scroll, keeping the bar hidden.
            visibility = View.GONE
            // Detaches from the scroll view so later scrolls no longer reach the listener.
            bindStatusToScrollView(scrollView, false)
        }
    }

    //region bindStatusToScrollView =========================================================================================================================================
    /**
     * 绑定控制器
     */
    private fun bindStatusToScrollView(scrollView: NestedScrollView?, isBind: Boolean = true) {
        // No scroll view yet means nothing to bind or unbind.
        scrollView ?: return
        with(mScrollChangeListener) {
            if (isBind) {
                scrollView.addScrollChangeListener(this)
            } else {
                scrollView.removeScrollChangeListener(this)
            }
        }
    }

    /**
     * scrollView 滚动监听事件
     */
    private val mScrollChangeListener = ExchangePurchaseFloatingScrollChangeListener()


    /**
     * 积分购买底部浮层滚动控制器
     */
    private inner class ExchangePurchaseFloatingScrollChangeListener : NestedScrollView.OnScrollChangeListener {

        override fun onScrollChange(
            v: NestedScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int,
        ) {
            // Keeps a GONE bar hidden regardless of anchor position.
            if (viewBinding.root.visibility == View.GONE) return
            anchorView ?: return

            //如果锚点view不再可视范围内
            if (!isViewFullyVisibleInScrollView(v, anchorView!!)) {
                if (viewBinding.root.visibility == View.INVISIBLE) {
                    viewBinding.root.visibility = View.VISIBLE
                }
            } else { //当锚点view已经可视的时候隐藏按钮
                // Example: anchor at y 900 gives top 700 and bottom 760 ≤ 800, so the bar hides.
                if (viewBinding.root.visibility == View.VISIBLE) {
                    viewBinding.root.visibility = View.INVISIBLE
                }
            }
        }

        /**
         * 返回View是否完全显示在NestedScrollView的可视范围内
         * @param scrollView NestedScrollView
         * @param view 目标View
         */
        fun isViewFullyVisibleInScrollView(scrollView: NestedScrollView, view: View): Boolean {
            val hitRect = Rect()
            scrollView.getHitRect(hitRect)
            val targetLocation = IntArray(2)
            view.getLocationInWindow(targetLocation)
            val scrollViewLocation = IntArray(2)
            scrollView.getLocationInWindow(scrollViewLocation)
            // Offsets are relative to the scroll view's top in window coordinates, so they already
            // reflect the current scroll position.
            val topPosition = targetLocation[1] - scrollViewLocation[1]
            val bottomPosition = topPosition + view.height
            // Requires both edges inside the viewport; a partially visible anchor counts as not
            // visible.
            return bottomPosition <= scrollView.height && topPosition >= 0
        }

        /**
         * 返回View是否底部显示在NestedScrollView的可视范围内
         * @param scrollView NestedScrollView
         * @param view 目标View
         */
        fun isViewBottomVisibleInScrollView(scrollView: NestedScrollView, view: View): Boolean {
            val hitRect = Rect()
            scrollView.getHitRect(hitRect)
            val targetLocation = IntArray(2)
            view.getLocationInWindow(targetLocation)
            val scrollViewLocation = IntArray(2)
            scrollView.getLocationInWindow(scrollViewLocation)
            val topPosition = targetLocation[1] - scrollViewLocation[1]
            val bottomPosition = topPosition + view.height
            // Same measure as the full check but ignores the top edge, so an anchor scrolled above
            // the viewport still returns true.
            return bottomPosition <= scrollView.height
        }
    }

    //endregion
    companion object {
        /**
         * 字体标签
         */
        private const val FONT_LABEL = "</font>"
    }
}
