/*
 * Shows a titled card of tag chips. updateViewWithData either hides the whole card or rebuilds the
 * chip row from the model. createTagView builds each chip as a rounded grey text view sized for
 * the flexbox container.
 */
package com.ca.jalvabex.android.deliverer.view.card

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.databinding.OrderDelivererTagCardLayoutBinding
import ca.jalvabex.common.ktx.inflater
import com.google.android.flexbox.FlexboxLayout

/**
 * 骑手标签卡片: the title and one chip per tag, wrapping onto new lines. A null model hides the
 * card.
 */
class DelivererTagCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Binds the tag card layout into this view as soon as it is constructed, so the title and tag
     * container exist before any update.
     */
    private val viewBinding = OrderDelivererTagCardLayoutBinding.inflate(context.inflater, this)

    init {
        // Vertical, so the title sits above the tag container.
        orientation = VERTICAL
    }

    fun updateViewWithData(data: DelivererTagUiModel?) {
        // A null model and an empty tag list are treated the same. Both hide the card without
        // touching the title or the old chips.
        if (data == null || data.tags.isEmpty()) {
            visibility = View.GONE
            return
        }
        // Set again on each call, because an earlier call may have hidden the card.
        visibility = View.VISIBLE
        viewBinding.tvDelivererTagTitle.text = data.title
        // Old chips are cleared first, so repeated updates do not pile up duplicates.
        viewBinding.flDelivererTags.removeAllViews()
        data.tags.forEach { tag ->
            viewBinding.flDelivererTags.addView(createTagView(tag))
        }
    }

    private fun createTagView(tag: String): View {
        return AppCompatTextView(context).apply {
            text = tag
            textSize = 12f
            setPadding(dp2px(8), dp2px(4), dp2px(8), dp2px(4))
            background = GradientDrawable().apply {
                cornerRadius = dp2px(12).toFloat()
                setColor(TAG_BACKGROUND_COLOR)
            }
            // Flexbox layout params are needed because the chips go into the flexbox container.
            layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The right and bottom margins give an 8dp gap between chips on a row and between
                // wrapped rows.
                setMargins(0, 0, dp2px(8), dp2px(8))
            }
        }
    }

    companion object {
        /**
         * The hex literal needs toInt because it is above Int.MAX_VALUE and so is typed as a Long.
         */
        private const val TAG_BACKGROUND_COLOR = 0xFFF4F4F4.toInt()
    }
}
