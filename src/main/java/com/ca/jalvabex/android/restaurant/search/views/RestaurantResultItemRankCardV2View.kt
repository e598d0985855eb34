/*
 * Shows a ranking card for a restaurant search result. initData hides the whole card unless
 * ranking, list name and description are all non-blank, then fills the three texts and enlarges
 * the inner characters of the ranking to 14sp. The "view ranking" action is shown only when
 * alertLink is non-blank, and its taps go through ViewRankingClickListener to whatever listener
 * setOnViewRankingClickListener stored. Each layout pass repaints the ranking text with a vertical
 * gradient fitted to that view's height, while init pads each text view to a fixed design line
 * height.
 */
package com.ca.jalvabex.android.restaurant.search.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible

import ca.jalvabex.android.common.sp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantResultItemRankCardV2ViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.onNoDoubleClickListener

@SuppressLint("ViewConstructor")
internal class RestaurantResultItemRankCardV2View @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantResultItemRankCardV2ViewLayoutBinding, RestaurantResultItemRankCardV2ViewData>(
    context,
    attributeSet,
    defStyleAttr
) {

    /**
     * One listener instance is reused for every tap, so it always reads the current data and
     * visibility rather than those at setup time.
     */
    private val viewRankingClickListener = ViewRankingClickListener()

    /**
     * Set from outside; while it is null, taps on the action do nothing.
     */
    private var rankingClickListener: OnClickListener? = null

    init {
        viewBinding.viewRankingAction.onNoDoubleClickListener(block = viewRankingClickListener::onClick)
        viewBinding.apply {
            // tvRanking is measured at 14sp because its span enlarges part of the text to that
            // size, so the line height fits the biggest glyphs.
            tvRanking.applyDesignLineHeight(20, 14)
            tvRankingName.applyDesignLineHeight(16)
            tvRankingDesc.applyDesignLineHeight(15)
            tvViewRanking.applyDesignLineHeight(16)
        }
    }

    override fun createViewBinding(): RestaurantResultItemRankCardV2ViewLayoutBinding {
        return RestaurantResultItemRankCardV2ViewLayoutBinding.inflate(context.getInflater(), this)
    }

    /**
     * The card is clickable so it takes touches itself, but it is neither focusable nor read by
     * accessibility services.
     */
    override fun initViews() {
        setBackgroundResource(R.drawable.search_ranking_v2_background)
        isClickable = true
        isFocusable = false
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * Works on a copy of the paint, so the optional larger size is used only for measuring. The
     * gap between the target line height and the font's ascent-to-descent height, clamped at zero,
     * becomes extra line spacing and is also split as padding. For example, a 7px gap gives 3px on
     * top and 4px below, because the odd pixel goes to the bottom. Any existing top or bottom
     * padding is replaced.
     */
    private fun TextView.applyDesignLineHeight(lineHeightSp: Int, largestTextSizeSp: Int? = null) {
        val paint = TextPaint(paint)
        largestTextSizeSp?.let { paint.textSize = sp2px(it).toFloat() }

        val metrics = paint.fontMetricsInt
        val fontHeight = metrics.descent - metrics.ascent
        val targetLineHeight = sp2px(lineHeightSp)
        val compensation = (targetLineHeight - fontHeight).coerceAtLeast(0)

        setLineSpacing(compensation.toFloat(), 1f)

        val topPadding = compensation / 2
        val bottomPadding = compensation - topPadding
        setPadding(paddingLeft, topPadding, paddingRight, bottomPadding)
    }

    override fun initData(data: RestaurantResultItemRankCardV2ViewData?) {
        val validData = data.takeIf {
            it?.ranking.isNotNullOrEmptyOrBlank() && it?.listName.isNotNullOrEmptyOrBlank() && it?.desc.isNotNullOrEmptyOrBlank()
        }

        // Invalid or null data collapses the card to GONE, and the texts below are then cleared to
        // null.
        isVisible = validData != null

        viewBinding.apply {
            tvRanking.text = validData?.let {
                SpannableStringBuilder().also {
                    it.append(context.getString(R.string.restaurant_search_result_ranking, validData.ranking))
                    // The span covers every character except the first and the last of the
                    // formatted string.
                    it.setSpan(
                        AbsoluteSizeSpan(sp2px(14)),
                        1,
                        it.length - 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }.let { SpannedString(it) }
            }
            tvRankingName.text = validData?.listName
            tvRankingDesc.text = validData?.desc
            // The action is decided by alertLink alone, which is not part of the validity check
            // above.
            viewRankingAction.isVisible = validData?.alertLink.isNotNullOrEmptyOrBlank()
        }
    }

    /**
     * The gradient is measured in pixels from the text's height, so it is rebuilt after layout and
     * only once a real height exists. It runs from about 27% to 83% of the height and is clamped
     * outside that band.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        viewBinding.tvRanking.apply {
            if (height > 0) {
                paint.shader = LinearGradient(
                    0f,
                    height * 0.26694f,
                    0f,
                    height * 0.82654f,
                    context.getCompatColor(R.color.common_color_C28219),
                    context.getCompatColor(R.color.common_color_995C0D),
                    Shader.TileMode.CLAMP
                )
                // Changing the paint's shader does not redraw by itself, so the view is
                // invalidated.
                invalidate()
            }
        }
    }

    fun setOnViewRankingClickListener(onClickListener: OnClickListener?) {
        rankingClickListener = onClickListener
    }

    private inner class ViewRankingClickListener : OnClickListener {
        override fun onClick(v: View?) {
            // The card, the action and viewData's alertLink are checked again at tap time, so a
            // click that arrives after the data changes is dropped.
            if (this@RestaurantResultItemRankCardV2View.isVisible && viewBinding.viewRankingAction.isVisible
                && viewData?.alertLink.isNotNullOrEmptyOrBlank()
            ) {
                rankingClickListener?.onClick(v)
            }
        }
    }
}
