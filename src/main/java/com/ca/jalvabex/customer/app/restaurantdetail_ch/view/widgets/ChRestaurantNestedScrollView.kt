/*
 * A vertical scroll container that sizes its single content child to fit the viewport, then
 * measures it again at a height worked out from the visible recommend section and bottom card.
 * When the goods list or goods category view scrolls, it first works out how much of each scroll
 * delta the parent should take, scrolls by that amount and reports only what it really moved.
 * Flings from those two views may be passed up instead of handled here. The section views are
 * looked up by id on every access, so heights follow the current layout and visibility. setExpand
 * and scrollToBottom post their smooth scrolls so they run after pending layout.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import ca.jalvabex.android.common.asActivity
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.isCollapsed
import com.google.android.material.appbar.AppBarLayout

class ChRestaurantNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * Found in the hosting activity on first use and then cached; if that lookup yields null it
     * stays null, and appbarLayoutIsExpanded then reports false.
     */
    private val appBarLayout by lazy {
        context.asActivity()?.findViewById<AppBarLayout>(R.id.app_bar_layout)
    }

    /**
     * Laid-out height of the recommend section, or 0 when it is absent or not visible;
     * setExpand(false) scrolls to this offset.
     */
    private val headerHeight: Int
        get() = recommendGoodsView?.takeIf { it.isVisible }?.height ?: 0

    private val recommendGoodsView: View?
        get() = findViewById(R.id.v_recommend_goods)

    private val goodsCategoryView: View?
        get() = findViewById(R.id.v_goods_category)

    private val goodsListView: View?
        get() = findViewById(R.id.v_goods_list)

    private val bottomRecommendCardView: View?
        get() = findViewById(R.id.bottom_recommend_card)

    override fun measureChildWithMargins(
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        // Only a bounded height (EXACTLY or AT_MOST) gets the custom sizing; UNSPECIFIED falls
        // back to the default measurement.
        if (MeasureSpec.getMode(parentHeightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            val lp = child.layoutParams as? MarginLayoutParams
            val horizontalMargin = (lp?.leftMargin ?: 0) + (lp?.rightMargin ?: 0)
            val verticalMargin = (lp?.topMargin ?: 0) + (lp?.bottomMargin ?: 0)
            val childWidthMeasureSpec = getChildMeasureSpec(
                parentWidthMeasureSpec,
                paddingLeft + paddingRight + horizontalMargin + widthUsed,
                child.layoutParams.width
            )
            // For example, a 2000px spec with 20px of vertical margins and no padding or used
            // height gives 1980; the result never drops below 0.
            val availableHeight = (
                MeasureSpec.getSize(parentHeightMeasureSpec) -
                    paddingTop -
                    paddingBottom -
                    verticalMargin -
                    heightUsed
                ).coerceAtLeast(0)
            // This first pass sets the measured heights of the recommend section and bottom card
            // inside the child, which the next lines read.
            child.measure(
                childWidthMeasureSpec,
                MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.EXACTLY)
            )

            val recommendHeight = recommendGoodsView?.takeIf { it.isVisible }?.measuredHeight ?: 0
            val bottomCardHeight = bottomRecommendCardView?.takeIf { it.isVisible }?.measuredHeight ?: 0
            val contentHeight = calculateScrollableContentHeight(
                availableHeight,
                recommendHeight,
                bottomCardHeight
            )
            // The second pass fixes the child's final height to the computed content height.
            child.measure(
                childWidthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                    contentHeight,
                    MeasureSpec.EXACTLY
                )
            )
        } else {
            super.measureChildWithMargins(
                child,
                parentWidthMeasureSpec,
                widthUsed,
                parentHeightMeasureSpec,
                heightUsed
            )
        }
    }

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // These are identity checks against views found by id, so any other nested child counts as
        // unsupported.
        val isInnerGoodsList = target === goodsListView
        val isConsumableTarget = isInnerGoodsList || target === goodsCategoryView
        val parentDelta = calculateParentPreScrollY(
            RestaurantNestedPreScrollInput(
                dy = dy,
                parentScrollY = scrollY,
                headerHeight = headerHeight,
                parentMaxScrollY = parentMaxScrollY,
                isSupportedTarget = isConsumableTarget,
                isGoodsTarget = isInnerGoodsList,
                targetCanScrollForward = target.canScrollVertically(1),
                shouldDeferToAppBar = appbarLayoutIsExpanded()
            )
        )
        // The parent scrolls first. If it moves, that movement is added to consumed[1] and the
        // default handling is skipped. If the delta is 0 or scrollBy moves nothing, the default
        // pre-scroll handling runs instead.
        if (parentDelta != 0) {
            val before = scrollY
            scrollBy(0, parentDelta)
            // Measured from scrollY because scrollBy clamps to the scroll range: at scrollY 100
            // with a maximum of 120, a delta of 50 moves only 20.
            val consumedByParent = scrollY - before
            if (consumedByParent != 0) {
                consumed[1] += consumedByParent
                return
            }
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        val isInnerGoodsList = target === goodsListView
        // Views other than the goods list and goods category get the default handling.
        if (!isInnerGoodsList && target !== goodsCategoryView) {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
            return
        }

        // Only the distance the target left unconsumed is offered to the parent here.
        val parentDelta = calculateParentPostScrollY(
            RestaurantNestedPreScrollInput(
                dy = dyUnconsumed,
                parentScrollY = scrollY,
                headerHeight = headerHeight,
                parentMaxScrollY = parentMaxScrollY,
                isSupportedTarget = true,
                isGoodsTarget = isInnerGoodsList,
                targetCanScrollForward = target.canScrollVertically(1),
                shouldDeferToAppBar = appbarLayoutIsExpanded()
            )
        )
        val before = scrollY
        if (parentDelta != 0) {
            scrollBy(0, parentDelta)
        }
        val consumedByParent = scrollY - before
        if (consumedByParent != 0) {
            consumed[1] += consumedByParent
        }
        // Reports the parent's own movement and the remainder upward; for example, an unconsumed
        // delta of -30 with the parent moving -10 passes -20 on.
        dispatchNestedScroll(
            0,
            consumedByParent,
            0,
            dyUnconsumed - consumedByParent,
            null,
            type,
            consumed
        )
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        val isInnerGoodsList = target === goodsListView
        val isConsumableTarget = isInnerGoodsList || target === goodsCategoryView
        val blocked = shouldBlockParentFling(
            isConsumableTarget,
            isInnerGoodsList,
            velocityY
        )
        // A blocked fling is passed to this view's own nested parent, and returning true stops
        // this view from flinging itself.
        if (blocked) {
            dispatchNestedFling(velocityX, velocityY, consumed)
            return true
        }
        return super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    /**
     * Child height plus its vertical margins, minus the inner height. For example, a 2400px child
     * in an 1800px view with no padding gives 600; the result is 0 when the child fits.
     */
    private val parentMaxScrollY: Int
        get() {
            val child = getChildAt(0) ?: return 0
            val lp = child.layoutParams as? MarginLayoutParams
            val childHeight = child.height + (lp?.topMargin ?: 0) + (lp?.bottomMargin ?: 0)
            val visibleHeight = height - paddingTop - paddingBottom
            return (childHeight - visibleHeight).coerceAtLeast(0)
        }

    /**
     * True only when the app bar was found and is not collapsed.
     */
    private fun appbarLayoutIsExpanded(): Boolean {
        val layout = appBarLayout
        return layout != null && !layout.isCollapsed()
    }


    /**
     * Expanding scrolls back to the top; collapsing scrolls past the recommend section by its
     * current height.
     */
    fun setExpand(isExpand: Boolean) {
        post {
            if (isExpand) {
                smoothScrollTo(0, 0)
            } else {
                smoothScrollTo(0, headerHeight)
            }
        }
    }


    /**
     * Does nothing when there is no content child; otherwise it smooth-scrolls to the largest
     * scroll offset.
     */
    fun scrollToBottom() {
        post {
            getChildAt(0)?.let {
                smoothScrollTo(0, parentMaxScrollY)
            }
        }

    }

}
