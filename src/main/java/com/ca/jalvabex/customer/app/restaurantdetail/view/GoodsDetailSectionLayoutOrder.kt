/*
 * Puts the evaluation view and one of two recommendation views into a container in a fixed order
 * and removes every other child. apply uses the horizontal view placed before the evaluation view
 * when the picture introduction is shown. Otherwise it uses the normal view placed after it, and
 * it returns whichever recommendation view it chose.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view

import android.view.View
import android.view.ViewGroup

object GoodsDetailSectionLayoutOrder {

    fun <T : View> apply(
        container: ViewGroup,
        evaluateView: View,
        normalRecommendView: T,
        horizontalRecommendView: T,
        isShowPictureIntroduction: Boolean
    ): T {
        val activeRecommendView = if (isShowPictureIntroduction) {
            horizontalRecommendView
        } else {
            normalRecommendView
        }
        val requiredChildren = if (isShowPictureIntroduction) {
            listOf(activeRecommendView, evaluateView)
        } else {
            listOf(evaluateView, activeRecommendView)
        }
        updateChildren(container, requiredChildren)
        return activeRecommendView
    }

    private fun updateChildren(container: ViewGroup, orderedViews: List<View>) {
        // Removing from the last index downward keeps the indices of children not yet checked
        // valid.
        for (index in container.childCount - 1 downTo 0) {
            val child = container.getChildAt(index)
            // The check compares identity (===), so only the exact view objects passed in are
            // kept.
            if (orderedViews.none { it === child }) {
                container.removeViewAt(index)
            }
        }

        // Example: the container holds [normal, evaluate] and the picture is shown. Normal is
        // removed, leaving [evaluate]. Horizontal is then added at 0, giving [horizontal,
        // evaluate], and evaluate is already at index 1.
        orderedViews.forEachIndexed { targetIndex, view ->
            val currentIndex = container.indexOfChild(view)
            when {
                currentIndex == targetIndex -> Unit
                currentIndex < 0 -> container.addView(view, targetIndex)
                else -> {
                    // The view is removed before it is re-added because addView throws for a view
                    // that still has a parent.
                    container.removeViewAt(currentIndex)
                    container.addView(view, targetIndex)
                }
            }
        }
    }
}
