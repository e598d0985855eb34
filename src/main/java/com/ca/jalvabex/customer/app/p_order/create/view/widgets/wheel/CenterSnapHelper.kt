package com.ca.jalvabex.customer.app.p_order.create.view.widgets.wheel

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Snap helper of the tableware wheel: a fling or drag settles on the item nearest the list's
 * centre, and findSnapView reports that item (null while the list has no children).
 */
class CenterSnapHelper : LinearSnapHelper() {

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val helper = if (layoutManager.canScrollHorizontally()) {
            OrientationHelper.createHorizontalHelper(layoutManager)
        } else {
            OrientationHelper.createVerticalHelper(layoutManager)
        }
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }
        val center = helper.startAfterPadding + helper.totalSpace / 2
        var closestView: View? = null
        var minDistance = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val childCenter = helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2
            val distance = abs(childCenter - center)
            if (distance < minDistance) {
                minDistance = distance
                closestView = child
            }
        }
        return closestView
    }
}
