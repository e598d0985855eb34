/*
 * Binds market category items into item_market_category_ch rows through BaseQuickAdapter. convert
 * loads the icon with one placeholder for both loading and error, sets the name, and styles the
 * row from isSelected. The list given to the base adapter is also kept as categoryList, so convert
 * can tell which row is last.
 */
package com.ca.jalvabex.customer.app.market.classify.view.adapter

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import ca.jalvabex.android.widgets.image.GlideImageView

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.home.model.MarketRestCategoryItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MarketCategoryChAdapter(val categoryList: MutableList<MarketRestCategoryItem>)
    : BaseQuickAdapter<MarketRestCategoryItem, BaseViewHolder>(
    R.layout.item_market_category_ch, categoryList) {
    /**
     * A null item skips all binding, so a recycled row keeps whatever it showed before.
     */
    override fun convert(helper: BaseViewHolder, data: MarketRestCategoryItem?) {
        data?.let { category ->
            helper.getView<GlideImageView>(R.id.item_category_icon).apply {
                setPlaceHolder(R.drawable.ui_placeholder_market_category)
                setErrorHolder(R.drawable.ui_placeholder_market_category)
                loadImageByUrl(category.icon)
            }

            // isSelected is nullable, and only true counts as selected; null and false both get
            // the transparent background and dark #333333 text.
            helper.getView<TextView>(R.id.item_category_name).run {
                text = category.name
                //选中后状态
                if (category.isSelected == true) {
                    background = ContextCompat.getDrawable(
                        helper.itemView.context, R.drawable.bg_13c2c2_angle_9)
                    setTextColor(ContextCompat.getColor(helper.itemView.context, R.color.common_color_FFFFFF))
                } else {
                    background = ContextCompat.getDrawable(
                        helper.itemView.context, R.drawable.bg_transparency)
                    setTextColor(ContextCompat.getColor(helper.itemView.context, R.color.common_color_333333))
                }
            }

            // INVISIBLE keeps the indicator's space in the layout when a row is not selected,
            // unlike GONE.
            helper.getView<View>(R.id.item_category_bg).apply {
                if (category.isSelected == true) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.INVISIBLE
                }
            }

            helper.getView<View>(R.id.item_category_empty).apply {
                // Only the last position shows the trailing empty view, e.g. with 5 categories
                // only layoutPosition 4; GONE removes it from every other row.
                if (helper.layoutPosition == categoryList.size - 1) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }

        }
    }
}
