/*
 * Builds each sub-category chip as a plain TextView in code and restyles it on every bind from the
 * item's isSelect flag, so the holder keeps no selection state of its own. onCreateViewHolder
 * fixes size, padding, text size and single-line ellipsis once, and onBindViewHolder sets the
 * text, weight, color and a fresh rounded background. The isRound flag given at construction
 * decides both the chip width and its corner radius.
 */
package com.ca.jalvabex.android.restaurant.market.dapater

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.app.market.home.model.SubMarketRestCategoryItem
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * The sub-category chips of a market category, the selected one (isSelect) highlighted and bold.
 * The horizontal bar uses chips with slightly rounded corners; isRound gives fully rounded chips
 * that fill their grid cell (the "more sub-categories" panel).
 */
class MarketSingleCategoryChAdapter(private val isRound: Boolean = false) :
    BaseQuickAdapter<SubMarketRestCategoryItem, MarketSingleCategoryChAdapter.Holder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): Holder {
        val textView = TextView(context).apply {
            // Height is fixed at 28dp; with isRound the chip takes the full width of its cell,
            // otherwise it wraps its text.
            layoutParams = RecyclerView.LayoutParams(
                if (isRound) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                28.dp2px()
            )
            gravity = Gravity.CENTER
            setPadding(12.dp2px(), 0, 12.dp2px(), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            maxLines = 1
            ellipsize = android.text.TextUtils.TruncateAt.END
        }
        return Holder(textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int, item: SubMarketRestCategoryItem?) {
        val context = holder.textView.context
        // A null item binds as an unselected chip with empty text rather than being skipped, so a
        // reused holder does not keep the previous row's text or highlight.
        val selected = item?.isSelect == true
        holder.textView.text = item?.name.orEmpty()
        holder.textView.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        holder.textView.setTextColor(
            ContextCompat.getColor(
                context,
                if (selected) R.color.common_color_FE3810 else R.color.common_color_333333
            )
        )
        holder.textView.background = shapeDrawable {
            setColor(
                ContextCompat.getColor(
                    context,
                    if (selected) R.color.common_color_FFF0ED else R.color.common_color_F5F5F5
                )
            )
            // 14dp is half the 28dp height, which gives the round chips semicircular ends; the
            // bar's chips use 4dp corners.
            cornerRadius = (if (isRound) 14 else 4).dp2px().toFloat()
        }
    }

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
