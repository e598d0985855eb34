package com.ca.jalvabex.customer.app.market.classify.view.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.home.model.SubMarketRestCategoryItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The second-level category chips of the English market goods list (MarketSubCategoryEnView), in
 * one horizontal row. The selected chip (isSelect) is highlighted as the market's first-level
 * category is (MarketCategoryChAdapter).
 */
class MarketSubCategoryEnAdapter(data: List<SubMarketRestCategoryItem>) :
    BaseQuickAdapter<SubMarketRestCategoryItem, BaseViewHolder>(
        R.layout.market_sub_category_en_item_layout, data
    ) {

    override fun convert(helper: BaseViewHolder, item: SubMarketRestCategoryItem?) {
        val context = helper.itemView.context
        helper.getView<TextView>(R.id.market_sub_category_en_name).run {
            text = item?.name.orEmpty()
            if (item?.isSelected() == true) {
                background = ContextCompat.getDrawable(context, R.drawable.bg_13c2c2_angle_9)
                setTextColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
            } else {
                background = ContextCompat.getDrawable(context, R.drawable.bg_f5f5f5_angle_6)
                setTextColor(ContextCompat.getColor(context, R.color.common_color_333333))
            }
        }
    }
}
