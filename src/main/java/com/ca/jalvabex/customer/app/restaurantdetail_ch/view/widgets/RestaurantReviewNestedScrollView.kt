package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import kotlin.math.min

/**
 * The scroll view of the restaurant review page (RestaurantReviewParentFragment and the ch_v2
 * RestaurantReviewFragment). Above the review list sit the review tab and the choice note; the pages
 * set their height with [setShippingTypeIndicatorViewHeight]. That height is how far the top area
 * slides away ([maxSlideDis]): a list scrolling down first slides the top area off, then scrolls
 * itself, as [RestaurantNestedScrollView] does on the goods page.
 */
class RestaurantReviewNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * 评价列表上方区域(评价tab + 精选说明)的高度，即可滑动的最大距离
     */
    var maxSlideDis: Int = 0
        private set

    /**
     * 设置scrollView中配送方式指示器上方的高度; a negative height counts as 0.
     */
    fun setShippingTypeIndicatorViewHeight(height: Int) {
        if (maxSlideDis == height.coerceAtLeast(0)) {
            return
        }
        maxSlideDis = height.coerceAtLeast(0)
        requestLayout()
    }

    /**
     * The child is made taller by the top area, so the list still fills the viewport once the top
     * area has slid away.
     */
    override fun measureChildWithMargins(
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        child.measure(parentWidthMeasureSpec, parentHeightMeasureSpec + maxSlideDis)
    }

    /**
     * Scrolling down (dy > 0), the container consumes the distance until the top area is hidden,
     * e.g. maxSlideDis 200, scrollY 150, dy 80 consumes 50. Otherwise the list scrolls first.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dy > 0 && scrollY < maxSlideDis) {
            min(dy, maxSlideDis - scrollY).also {
                scrollBy(0, it)
                consumed[1] = it
            }
        } else {
            super.onNestedPreScroll(target, dx, dy, consumed, type)
        }
    }
}
