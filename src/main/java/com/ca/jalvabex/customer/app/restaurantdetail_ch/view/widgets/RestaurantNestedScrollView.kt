package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.asActivity
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.isCollapsed
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.max
import kotlin.math.min

/**
 * restaurant nestedScrollView
 */
class RestaurantNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * 底部推荐卡片
     */
    private val bottomView: View?
        get() = findViewById(R.id.bottom_recommend_card)

    /**
     * 列表上方的banner
     */
    private val topBannerView: View?
        get() = findViewById(R.id.recommend_sideslip_layout)

    /**
     * 推荐商品 指示器
     */
    private var cachedIndicatorView: View? = null
    /**
     * Keeps looking until the tab container is found, then reuses that view.
     */
    private val indicatorView: View?
        get() {
            if (cachedIndicatorView == null) {
                findViewById<View?>(R.id.fl_magic_tab_container)?.apply {
                    cachedIndicatorView = this
                    return this
                }
            }
            return cachedIndicatorView
        }


    // 商品上方的线
    private val topLineView: View?
        get() = findViewById(R.id.v_restaurant_goods_list_line)

    private val appBarLayout: AppBarLayout? by lazy {
        context.asActivity()?.findViewById(R.id.app_bar_layout)
    }

    private val topLineViewHeight: Int get() = topLineView?.height ?: 0

    /**
     * 占位底部高度
     */
    private val bottomHeight: Int get() = bottomView?.height ?: 0

    private val indicatorHeight: Int get() = indicatorView?.height ?: 0
    /**
     * A present banner adds 10dp of spacing below it.
     */
    private val topBannerHeight: Int get() = topBannerView?.let { it.height + dp2px(10) } ?: 0

    //指示器最大滚动的位置
    private val topAreaHeight: Int get() = indicatorHeight + topBannerHeight + topLineViewHeight

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        super.onLayout(changed, l, t, r, b)
    }

    /**
     * Adding pixels to the packed spec raises its size and keeps its mode. The child is made
     * taller by the top area plus the bottom card, so the list still fills the viewport once the
     * top area scrolls away.
     */
    override fun measureChildWithMargins(
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        //修改child的测量高度
        child.measure(parentWidthMeasureSpec, parentHeightMeasureSpec + topAreaHeight + bottomHeight)
    }

    /**
     * 我们将滑动的上方区域称之为区域A(banner + 指示器 + 商品上方的线)，其高度为 topAreaHeight
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Throws if a nested child other than a RecyclerView starts the scroll.
        val list = target as RecyclerView
        val topAreaHeight = topBannerHeight + indicatorHeight + topLineViewHeight
        // Check if target view is scrolling up(dy < 0) or down(dy > 0)
        if (dy <= 0) {
            // Scrolling up or not scrolling vertically
            // 如果当前滚动位置大于 区域A 的高度，则优先直接滚动当前
            if (scrollY > topAreaHeight && bottomHeight > 0) {
                // The target view is scrolling up
                // If the container has not been scrolled back to area A,
                // it scrolls first and consumes the distance.
                max(dy, topAreaHeight - scrollY).also {
                    scrollBy(0, it)
                    consumed[1] = it
                }
            } else {
                super.onNestedPreScroll(target, dx, dy, consumed, type)
            }
        } else {
            // 没折叠 直接滚动child就行
            if (appbarLayoutIsExpanded()) {
                super.onNestedPreScroll(target, dx, dy, consumed, type)
                return
            }
            // The container scrolls until the top area is hidden, e.g. topArea 200, scrollY 150,
            // dy 80 consumes 50.
            if (scrollY < topAreaHeight) {
                // Scrolling down
                // If the container hasn't reached its final scrolling position,
                // we need to use it to scroll.
                min(dy, topAreaHeight - scrollY).also {
                    // Scrolling down
                    scrollBy(0, it)
                    consumed[1] = it
                }
            } else { //  到达底部
                // While the list can still move down, it takes the scroll.
                if (list.canScrollVertically(1)) { // Can scroll down
                    // The target view has been scrolled to its final scrolling position,
                    // so the ScrollView no need to scroll
                    super.onNestedPreScroll(target, dx, dy, consumed, type)
                } else { // 到底部 且 列表不能滑动,直接滚动 parent nestedScrollView
                    // The full dy is reported as consumed even when scrollBy clamps at the
                    // container's range.
                    scrollBy(0, dy)
                    consumed[1] = dy
                }
            }
        }
    }

    /**
     * Counts as not expanded when no app bar is found.
     */
    private fun appbarLayoutIsExpanded() = appBarLayout?.let { !it.isCollapsed } ?: false

    /**
     * 是否展开 与 top值一致
     */
    fun setExpand(isExpand: Boolean) {
        // Collapsed means the top area is fully scrolled off.
        if (isExpand) smoothScrollTo(0, 0) else smoothScrollTo(0, topAreaHeight)
    }

    /**
     * ChildView高度 与 top值一致
     */
    fun scrollToBottom() {
        // scrollBy-style clamping stops this at the container's maximum scroll.
        smoothScrollTo(0, getChildAt(0).height)
    }

}
