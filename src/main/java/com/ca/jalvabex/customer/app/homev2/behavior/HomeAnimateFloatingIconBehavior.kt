package com.ca.jalvabex.customer.app.homev2.behavior

import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.ca.jalvabex.other.bottomview.view.delegate.ScrollAnimation

/**
 * Behavior of the floating views at the bottom of the home and order pages: while the page
 * scrolls vertically they get out of the way, and they come back after the scroll stops. The
 * view it is set on, or each of its children, that is a [ScrollAnimation] does its own animation.
 */
class HomeAnimateFloatingIconBehavior : CoordinatorLayout.Behavior<View>() {

    private var isScrolling = false

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        if (dy != 0 && !isScrolling) {
            isScrolling = true
            scrollAnimations(child).forEach { it.onScrollStart() }
        }
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        type: Int
    ) {
        if (isScrolling) {
            isScrolling = false
            scrollAnimations(child).forEach { it.onScrollStop() }
        }
    }

    private fun scrollAnimations(child: View): List<ScrollAnimation> {
        if (child is ScrollAnimation) return listOf(child)
        val group = child as? ViewGroup ?: return emptyList()
        return (0 until group.childCount).mapNotNull { group.getChildAt(it) as? ScrollAnimation }
    }
}
