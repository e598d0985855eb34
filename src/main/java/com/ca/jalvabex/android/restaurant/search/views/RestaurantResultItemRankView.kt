/*
 * Shows a ranking label: a non-blank string is formatted into a localized ranking text, framed by
 * two icon-font glyphs, partly enlarged and painted with a vertical two-color gradient, while null
 * or blank input hides the view. The inflated binding supplies the TextView, and initData drives
 * every step.
 */
package com.ca.jalvabex.android.restaurant.search.views

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.sp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantResultItemRankViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ui.iconfont.IconFonts
import ca.jalvabex.common.ui.iconfont.build

/**
 * 搜索列表item-排名view
 *
 */
class RestaurantResultItemRankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantResultItemRankViewLayoutBinding, String>(
    context,
    attrs,
    defStyleAttr
) {

    override fun createViewBinding(): RestaurantResultItemRankViewLayoutBinding {
        return RestaurantResultItemRankViewLayoutBinding.inflate(context.getInflater(), this)
    }

    /**
     * Nothing to set up here, because initData builds all of the content.
     */
    override fun initViews() {

    }

    override fun initData(data: String?) {
        data.takeIf { it.isNotNullOrEmptyOrBlank() }?.also { dataText ->
            visibility = View.VISIBLE
            val rankingText = context.getString(R.string.restaurant_search_result_ranking, dataText)
            val spannableString = SpannableStringBuilder()
                .append(
                    IconFonts.RANKING_LEFT.build(size = 10, center = true)
                ).append(" ").append(rankingText).append(" ").append(
                    IconFonts.RANKING_RIGHT.build(size = 10, center = true)
                )

            // The builder is frozen into a SpannedString and then copied again at 62, so the size
            // span is added to a fresh builder holding the icon spans.
            val spannedString = SpannedString(spannableString)
            val textStartIndex = spannedString.indexOf(rankingText)

            val spannableTextContent = SpannableStringBuilder(spannedString).apply {
                // The span leaves out the first and last characters of rankingText. For example,
                // text of length 6 starting at index 3 is sized over indices 4 to 8, so the
                // characters at 3 and 8 keep their original size.
                setSpan(
                    AbsoluteSizeSpan(14.sp2px()),
                    textStartIndex + 1,
                    textStartIndex + rankingText.length - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            viewBinding.tvRanking.text = spannableTextContent

            // The gradient height is read when the posted task runs rather than immediately, which
            // gives layout a chance to measure the new text first.
            viewBinding.tvRanking.post {
                //渐变
                setTextColorGradient(viewBinding.tvRanking,R.color.common_color_C28219,R.color.common_color_995C0D)
            }
        } ?: apply {
            // Null, empty or blank data lands here, so the view takes up no space.
            visibility = View.GONE
        }
    }

    /**
     * 渐变色
     *
     * @param textView
     * @param start 开始颜色
     * @param end 结束颜色
     */
    private fun setTextColorGradient(
        textView: TextView, @ColorRes start: Int,
        @ColorRes end: Int
    ) {
        val shader = LinearGradient(
            0f,
            0f,
            0f,
            textView.height.toFloat(),
            context.getCompatColor(start),
            context.getCompatColor(end),
            Shader.TileMode.CLAMP
        )
        // The shader stays on the paint, so later text in this TextView also draws with the
        // gradient until it is replaced.
        textView.paint.setShader(shader)
        textView.invalidate()
    }
}
