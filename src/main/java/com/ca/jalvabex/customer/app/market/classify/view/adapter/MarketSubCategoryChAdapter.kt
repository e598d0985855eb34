package com.ca.jalvabex.customer.app.market.classify.view.adapter

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.restaurant.market.MarketRestCategoryItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Left-hand category list of the Chinese market classify page (MarketCategoryChView). The selected
 * item is white; the others are grey, and the items right above and below the selected one get a
 * rounded corner towards it (MarketRestCategoryItem.bgDrawableType, set by the view). A red badge
 * shows how many goods of the category are in the cart.
 */
class MarketSubCategoryChAdapter(data: MutableList<MarketRestCategoryItem>) :
    BaseQuickAdapter<MarketRestCategoryItem, BaseViewHolder>(
        R.layout.market_sub_category_ch_item_layout,
        data
    ) {

    /**
     * The category of a row; rows always hold one, so callers get it without a null check.
     */
    override fun getItem(position: Int): MarketRestCategoryItem = data[position]

    override fun convert(helper: BaseViewHolder, item: MarketRestCategoryItem?) {
        item ?: return
        val context = helper.itemView.context
        val selected = item.bgDrawableType == TYPE_SELECTED

        helper.getView<TextView>(R.id.market_sub_category_name).apply {
            text = item.name
            setTextColor(
                ContextCompat.getColor(context, if (selected) R.color.common_color_333333 else R.color.common_color_666666)
            )
            typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }

        helper.getView<TextView>(R.id.market_sub_category_count).apply {
            val count = item.purchasedCount
            isVisible = count > 0
            text = if (count > 99) "99+" else count.toString()
            background = GradientDrawable().apply {
                cornerRadius = 7f.dp2px()
                setColor(ContextCompat.getColor(context, R.color.common_color_FB4C24))
            }
        }

        helper.itemView.background = GradientDrawable().apply {
            setColor(
                ContextCompat.getColor(context, if (selected) R.color.common_color_FFFFFF else R.color.common_color_F5F5F5)
            )
            val r = 8f.dp2px()
            // Radii are x/y pairs: top-left, top-right, bottom-right, bottom-left.
            cornerRadii = when (item.bgDrawableType) {
                TYPE_SELECTED_LAST -> floatArrayOf(0f, 0f, 0f, 0f, r, r, 0f, 0f)
                TYPE_SELECTED_NEXT -> floatArrayOf(0f, 0f, r, r, 0f, 0f, 0f, 0f)
                else -> floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
            }
        }
    }

    private companion object {
        const val TYPE_SELECTED = "TYPE_SELECTED"
        const val TYPE_SELECTED_LAST = "TYPE_SELECTED_LAST"
        const val TYPE_SELECTED_NEXT = "TYPE_SELECTED_NEXT"
    }
}
