/*
 * Draws one points-task row: a padded container with a rounded vertical gradient, a description
 * rendered from an HTML string, and an icon chosen from the task type. createViewBinding inflates
 * the layout into this view, and initViews styles the container. initData fills the two child
 * views from the bean and does nothing when the bean is null.
 */
package com.ca.jalvabex.android.restaurant.detail.intergral.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantPointsTaskItemViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.model.restaurant.detail.RestaurantPointsDetailTaskItemBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantPointsTaskItemType

/**
 * The row takes its data as a RestaurantPointsDetailTaskItemBean, and the generic binding type
 * gives initData typed access to tvTaskDesc and ivPointsTaskIcon.
 */
class RestaurantPointsTaskItemView @JvmOverloads internal constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<RestaurantPointsTaskItemViewLayoutBinding, RestaurantPointsDetailTaskItemBean>(
        context,
        attrs,
        defStyleAttr
    ) {

    override fun createViewBinding(): RestaurantPointsTaskItemViewLayoutBinding =
        RestaurantPointsTaskItemViewLayoutBinding.inflate(context.getInflater(), this)


    override fun initViews() {
        // The padding is vertical only, 10dp above and 11dp below, so the horizontal inset must
        // come from the parent or the layout.
        setPadding(0, dp2px(10), 0, dp2px(11))
        background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            // The first color is drawn at the top and the second at the bottom, because the
            // orientation is set below.
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_FCEAD3),
                ContextCompat.getColor(context, R.color.common_color_00FCEAD3),
            )
            // One radius rounds all four corners equally, and dp2px converts it from dp to pixels.
            cornerRadius = dp2px(10f).toFloat()
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
    }

    /**
     * A null bean leaves the previous text and icon in place, because nothing is cleared.
     */
    override fun initData(data: RestaurantPointsDetailTaskItemBean?) {
        data?.apply {
            viewBinding.tvTaskDesc.text = rewardHtml.getFTHtmlFormatValue()
            // getResourceIdByType always returns a drawable id, so every non-null bean replaces
            // the icon, even when its type is null.
            viewBinding.ivPointsTaskIcon.setImageResource(getResourceIdByType(type))
        }
    }

    // A missing type falls back to the order icon, unknown types to the evaluate icon
    private fun getResourceIdByType(type: String?): Int {
        return type?.let {
            when (it) {
                // The raw string is compared exactly with each enum entry's type value. Any string
                // that matches neither entry goes to the else branch, so REVIEW and unknown types
                // share the evaluate icon.
                RestaurantPointsTaskItemType.FAVORITE.type -> {
                    R.drawable.restaurant_points_task_favourite_icon
                }
                RestaurantPointsTaskItemType.REVIEW.type -> {
                    R.drawable.restaurant_points_task_evaluate_icon
                }
                else -> R.drawable.restaurant_points_task_evaluate_icon
            }
        } ?: R.drawable.restaurant_points_task_order_icon
    }
}
