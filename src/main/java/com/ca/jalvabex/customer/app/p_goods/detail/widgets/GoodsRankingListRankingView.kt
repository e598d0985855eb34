package com.ca.jalvabex.customer.app.p_goods.detail.widgets

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ca.jalvabex.customer.R

/**
 * Rank badge of a goods item in a ranking list: the rank number on a round badge, red, orange
 * and yellow for the first three ranks and grey after them.
 */
class GoodsRankingListRankingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        setTypeface(typeface, Typeface.BOLD)
        setTextColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
    }

    /**
     * @param rank rank shown on the badge, as given by the list
     */
    fun updateViewWithData(rank: Int) {
        text = rank.toString()
        val colorRes = when (rank) {
            1 -> R.color.common_color_FF2B2B
            2 -> R.color.common_color_FF9723
            3 -> R.color.color_FAB700
            else -> R.color.common_color_999999
        }
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(context, colorRes))
        }
    }
}
