/*
 * Rebuilds all of its children on every updateViewWithData call. It clears the old views and drops
 * null tasks; if no task is left, it hides itself and stops. Otherwise it shows itself, adds a
 * bold title when the module title is not blank, and then adds one full-width item view per task,
 * binding each one before it is added.
 */
package com.ca.jalvabex.android.restaurant.detail.intergral.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R

import com.ca.jalvabex.model.restaurant.detail.RestaurantPointsDetailInfoBean

/**
 * The earn-points task block of the points card: the module's title, then one
 * RestaurantPointsTaskItemView per task. Hidden when the module is null or has no task.
 */
class RestaurantPointsTaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Vertical, so the title and the task items stack in the order they are added.
     */
    init {
        orientation = VERTICAL
    }

    fun updateViewWithData(data: RestaurantPointsDetailInfoBean.EarnTaskModule?) {
        // Clears first, even on the hidden path, so repeated calls do not pile up items from an
        // earlier module.
        removeAllViews()
        val tasks = data?.tasks?.filterNotNull().orEmpty()
        if (tasks.isEmpty()) {
            visibility = View.GONE
            return
        }
        // Made visible again because an earlier call with no tasks may have hidden it.
        visibility = View.VISIBLE
        // A blank title adds no view, and the first task item then sits at the top with no margin.
        data?.title?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let { title ->
            addView(TextView(context).apply {
                text = title
                textSize = 14f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(ContextCompat.getColor(context, R.color.common_color_6C4027))
                setPadding(0, 0, 0, dp2px(8))
            }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        tasks.forEachIndexed { index, task ->
            val itemView = RestaurantPointsTaskItemView(context)
            itemView.updateViewWithData(task)
            addView(itemView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                // With three tasks, the second and third items get an 8dp top margin and the first
                // gets none; the title's bottom padding spaces the first item.
                if (index > 0) topMargin = dp2px(8)
            })
        }
    }
}
