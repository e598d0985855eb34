/*
 * Shows a store points card for a points string, on a rounded gradient background with a tinted
 * arrow icon. initData decides visibility, fills the text and logs a view event. updateIntegral
 * later rewrites only the text. Both build the text through getIntegralInfo.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.parseAsFTHtml
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.RestaurantDetailIntegralViewLayoutBinding

class RestaurantDetailIntegralView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : KTXSupportConstraintLayout<RestaurantDetailIntegralViewLayoutBinding, String>(context, attrs) {

    /**
     * Event and property names sent to the analytics server.
     */
    companion object {

        const val STORE_POINTS_CARD_VIEW = "StorePointsCardView"
        const val DEVICE_TYPE = "deviceType"
        const val STORE_POINTS_CARD_CLICK = "StorePointsCardClick"
    }

    /**
     * mutate() gives this view its own drawable state, so the tint set in initData does not change
     * other users of the same resource. wrap lets DrawableCompat apply that tint.
     */
    private val rightIconDrawable: Drawable by lazy {
        DrawableCompat.wrap(
            ContextCompat.getDrawable(
                context,
                R.mipmap.ic_integral_arrow_right
            )!!.mutate()
        )
    }

    override fun createViewBinding(): RestaurantDetailIntegralViewLayoutBinding{
        return RestaurantDetailIntegralViewLayoutBinding.inflate(LayoutInflater.from(context),this)
    }

    override fun initViews() {
        // The gradient runs left to right between two colors, with 6dp corners.
        background = shapeDrawable {
            setColors(
                intArrayOf(
                    ContextCompat.getColor(context, R.color.common_color_FFF7D7),
                    ContextCompat.getColor(context, R.color.common_color_FFEAB3)
                )
            )
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(6f)
        }
    }

    override fun initData(data: String?) {
        // Null, empty or blank points hide the card. Otherwise the card is shown, and every such
        // call sends the view event with deviceType "0".
        data?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
            visibility = VISIBLE
            viewBinding.tvIntegralScore.text = getIntegralInfo(it)
            viewBinding.ivIntegralExplain.apply {
                DrawableCompat.setTint(rightIconDrawable,ContextCompat.getColor(context, R.color.common_color_964B10))
                setImageDrawable(rightIconDrawable)
            }
            AnalyticsManager.getGrowingIOServer().event(
                AnalyticsEvent.create(
                    STORE_POINTS_CARD_VIEW, mutableMapOf(
                        DEVICE_TYPE to "0"
                    )
                )
            )

        } ?: run {
            visibility = GONE
        }
    }

    /**
     * Changes only the text. Visibility, icon tint and analytics stay as initData left them.
     */
    fun updateIntegral(integral :String){
        viewBinding.tvIntegralScore.text = getIntegralInfo(integral)
    }

    /**
     * Builds three segments, with spans set after each one is appended: the label at 12dp bold, a
     * separator at 11dp and the earned text at 11dp. For a label of length n, the spans cover
     * [0,n), [n,n+1) and [n+1,end).
     */
    private fun getIntegralInfo(integral :String):CharSequence{

        val builder = SpannableStringBuilder()

        val fontSpans = arrayOf(AbsoluteSizeSpan(dp2px(12)),StyleSpan(Typeface.BOLD))
        var start = builder.length
        builder.append(context.getString(R.string.restaurant_detail_store_points))
        for(i in fontSpans.indices){
            // INCLUSIVE_EXCLUSIVE stops a span's end from spreading over text appended after it,
            // so each segment keeps its own size.
            builder.setSpan(fontSpans[i],start,builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        var fontSpan1  = AbsoluteSizeSpan(dp2px(11))
        var start1 = builder.length
        builder.append("丨")
        builder.setSpan(fontSpan1,start1,builder.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        var fontSpan2 = AbsoluteSizeSpan(dp2px(11))
        var start2 = builder.length
        // The points value is formatted into the earned string resource, and that result is parsed
        // as HTML before it is appended.
        builder.append(context.getString(R.string.restaurant_detail_earned, integral).parseAsFTHtml())
        builder.setSpan(fontSpan2,start2,builder.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Returns an immutable copy of the built text.
        return SpannedString(builder)
    }

}
