/*
 * Shows a rounded banner with the user's store points as one styled line, plus an optional
 * explanation entry, and hides itself when there is no score. initData sets visibility and both
 * texts from the bean. updateIntegral later replaces only the score text. Both paths build that
 * text through getIntegralInfo, so its styling matches.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantStorePointsViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailStorePointsBannerBean

class RestaurantStorePointsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : KTXSupportConstraintLayout<RestaurantStorePointsViewBinding, RestaurantDetailStorePointsBannerBean>(context, attrs) {
    override fun createViewBinding(): RestaurantStorePointsViewBinding {
        return RestaurantStorePointsViewBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(10).toFloat()
            color = ContextCompat.getColor(context, R.color.common_color_FDF6E8)
        }
        setPadding(0, dp2px(8), 0, dp2px(8))
    }

    override fun initData(data: RestaurantDetailStorePointsBannerBean?) {
        // A missing or blank userScore hides the banner and returns before any text is set, so
        // text from an earlier bind stays in the hidden views.
        if (!isNotNullOrEmptyOrBlank(data?.userScore)) {
            visibility = View.GONE
            return
        }
        // Visible is set again explicitly because a later bind must undo an earlier GONE.
        visibility = View.VISIBLE
        val integral = data?.userScore.orEmpty()
        viewBinding.tvIntegralScore.text = getIntegralInfo(integral)
        // Only the icon follows entranceTitle; the text view is assigned in both cases.
        viewBinding.ivIntegralExplain.isVisible = isNotNullOrEmptyOrBlank(data?.entranceTitle)
        viewBinding.tvIntegralExplain.text = data?.entranceTitle.getFTHtmlFormatValue()
    }

    /**
     * Does not check the value or change visibility, so a GONE banner stays hidden.
     */
    fun updateIntegral(integral: String){
        viewBinding.tvIntegralScore.text = getIntegralInfo(integral)
    }

    /**
     * Joins four runs: the bold 12dp label, an 11dp separator, the bold coloured score, then a
     * space and the 11dp unit. AbsoluteSizeSpan reads the dp2px values as pixels.
     */
    private fun getIntegralInfo(integral: String): SpannedString = buildSpannedString {
        inSpans(AbsoluteSizeSpan(dp2px(12)), StyleSpan(Typeface.BOLD)) {
            append(context.getString(R.string.restaurant_detail_store_points))
        }
        inSpans(AbsoluteSizeSpan(dp2px(11))) {
            append("丨")
        }
        inSpans(AbsoluteSizeSpan(dp2px(11)), StyleSpan(Typeface.BOLD), ForegroundColorSpan(Color.parseColor("#FF7A00"))) {
            append(integral)
        }
        append(" ")
        inSpans(AbsoluteSizeSpan(dp2px(11))) {
            append(context.getString(R.string.restaurant_detail_points))
        }
    }
}
