/*
 * Builds the header block of the points detail page. initViews paints a vertical gradient behind
 * the content and a solid grey panel behind the earn-task area. initData either shows the block
 * and passes the info bean to its two child views, or hides the whole block when the bean is null.
 */
package com.ca.jalvabex.android.restaurant.detail.intergral.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantPointsTopContentViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.model.restaurant.detail.RestaurantPointsDetailInfoBean

class RestaurantPointsTopContentView @JvmOverloads internal constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<RestaurantPointsTopContentViewLayoutBinding, RestaurantPointsDetailInfoBean>(
        context,
        attrs,
        defStyleAttr
    ) {

    override fun createViewBinding(): RestaurantPointsTopContentViewLayoutBinding =
        RestaurantPointsTopContentViewLayoutBinding.inflate(context.getInflater(), this)

    override fun initViews() {
        // The two colors run from the top to the bottom of viewBg.
        viewBinding.viewBg.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_FFE8C5),
                ContextCompat.getColor(context, R.color.common_color_FFF3E2),
            )

            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
        viewBinding.clEarnTask.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            // This panel is a single solid color, with no gradient.
            setColor(ContextCompat.getColor(context, R.color.common_color_F5F5F5))
            cornerRadii = floatArrayOf(
                dp2px(16f).toFloat(), dp2px(16f).toFloat(),
                dp2px(16f).toFloat(), dp2px(16f).toFloat(),
                0f, 0f,
                0f, 0f
            )
            cornerRadius = dp2px(16f).toFloat()
        }
    }

    override fun initData(data: RestaurantPointsDetailInfoBean?) {
        data?.also {
            // Visibility is set back to VISIBLE on every non-null bind, so a block hidden by an
            // earlier null bean comes back.
            this.visibility = View.VISIBLE
            // The description view gets the whole bean, while the task view gets only its
            // earnTaskModule.
            viewBinding.viewPointsDesc.updateViewWithData(data)
            viewBinding.viewPointsTask.updateViewWithData(data.earnTaskModule)
        } ?: kotlin.run {
            this.visibility = View.GONE
        }
    }
}
