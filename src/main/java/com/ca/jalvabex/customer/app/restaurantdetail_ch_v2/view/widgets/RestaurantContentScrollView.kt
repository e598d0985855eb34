/*
 * Coordinates a NestedScrollView with an inner RecyclerView so that, on upward scrolls, a tagged
 * header collapses first, then the list scrolls, and the parent takes over once the list reaches
 * its end. Children are measured taller by the header and footer heights so the scroll range
 * covers both. On downward scrolls while a footer has height, the parent is pulled back to the
 * header-collapsed position before default handling resumes.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

/**
 * 餐厅详情滚动控制
 */
class RestaurantContentScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {
    /**
     * A descendant tagged "header_view" must exist by the first height query, since the lookup
     * result is cached on first access; the same holds for "foot_view".
     */
    private val headerView by lazy { findViewWithTag<View>("header_view") }
    private val footView by lazy { findViewWithTag<View>("foot_view") }
    private fun getHeaderHeight(): Int {
        return headerView.height
    }

    private fun getFootHeight(): Int {
        return footView.height
    }

    private var preScroll: (() -> Boolean)? = null

    override fun measureChildWithMargins(
        child: View, parentWidthMeasureSpec: Int, widthUsed: Int, parentHeightMeasureSpec: Int, heightUsed: Int
    ) {
        // Adds the header and footer heights directly to the packed height MeasureSpec, which
        // raises its size part. For example, an EXACTLY spec of 1000 px with a 200 px header and
        // no footer measures the child at 1200 px.
        child.measure(
            parentWidthMeasureSpec, parentHeightMeasureSpec + getHeaderHeight() + getFootHeight()
        )
    }

    /**
     *
     * @param target View：触发嵌套滚动的子View，即实现NestedSrollingChild的子View
     * @param dx Int：用户本次滚动的水平距离，单位像素
     * @param dy Int：用户本次滚动的垂直距离，单位像素
     * @param consumed IntArray：用于回传给子View，告诉它父View实际消耗了多少距离。consumed[0]用于回传水平方向的消耗距离，consumed[1]用于回传竖直方向的消耗距离
     * @param type Int：触发滚动事件的类型，TYPE_TOUCH或者TYPE_NON_TOUCH，TYPE_TOUCH指用户手触发，TYPE_NON_TOUCH指惯性滚动
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // The cast throws ClassCastException if the nested scrolling child is not a RecyclerView.
        val listView = target as RecyclerView
        val headerHeight = getHeaderHeight()
        // 向上
        if (dy > 0) {
            // 有监听事件的情况下，由监听决定是否交给默认处理
            if (preScroll != null) {
                val intercept = preScroll?.invoke() ?: false
                if (intercept) {
                    super.onNestedPreScroll(target, dx, dy, consumed, type)
                    return
                }
            }
            // 如果头部还未完全收起
            if (scrollY < headerHeight) {
                // Consumes only what is left of the header. With a 200 px header, scrollY 150 and
                // dy 80, the parent scrolls 50 and reports 50 consumed, leaving 30 for the list.
                val min = Math.min(dy, headerHeight - scrollY)
                // 手动移动NestedSrollingParent，设置滚动距离
                scrollBy(0, min)
                // consumed追加记录消耗的距离
                consumed[1] = min
                return
            }
            // 判断listView是否到达了底部
            if (!listView.canScrollVertically(1)) {// 当到达底部的时，父View自己滚动

                // Once the list cannot scroll further down, the parent takes the whole dy and
                // reports all of it consumed, so the list does not also scroll.
                scrollBy(0, dy);// dy > 0 向上滑动
                consumed[1] = dy;
                return
            }
            // 否则NestedScrollView内部滚动，RecyclerView也在滚动
            super.onNestedPreScroll(target, dx, dy, consumed, type);
            return

        } else {
            // 向下滑动（dy <= 0）
            // 如果滚动超过头部高度，并且有底部区域
            if (scrollY > headerHeight && getFootHeight() > 0) {
                // dy is negative here, so max picks the smaller move back toward headerHeight. For
                // example, scrollY 300, header 200 and dy -150 give -100, stopping exactly at the
                // collapsed-header position.
                val max = Math.max(dy, headerHeight - scrollY);
                scrollBy(0, max);
                consumed[1] = max;
                return
            }
            // NestedScrollView内部滚动
            super.onNestedPreScroll(target, dx, dy, consumed, type);
            return
        }
    }

    /**
     * 设置是否 收缩
     */
    fun setExpand(isExpand: Boolean) {
        if (isExpand) {// 展开
            smoothScrollTo(0, 0)
        } else {// 收缩
            // Scrolling to the header height hides the header fully, matching the point where
            // onNestedPreScroll stops collapsing it.
            smoothScrollTo(0, getHeaderHeight())
        }
    }

    fun scrollToBottom(){
        val childAt = getChildAt(0)
        // Targets the full height of the first child; smoothScrollTo clamps this to the maximum
        // scroll range.
        smoothScrollTo(0,childAt.height)
    }
}
