/*
 * Supplies the tab titles and underline for a category navigator built from a list of market
 * categories. The navigator asks getCount for the tab count, getTitleView once per index and
 * getIndicator for the line. Tapping a tab hands the item at that index, which may be null, and
 * the index to the caller's clickListener.
 */
package com.ca.jalvabex.customer.app.market.classify.view.widgets

import android.content.Context
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantCategoryTitleView
import com.ca.jalvabex.model.restaurant.market.MarketRestCategoryItem
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.library.kit.indicator.buildins.commonnavigator.indicators.LinePagerIndicator

internal class MarketMagicIndicatorAdapter(
    private val categoryList: List<MarketRestCategoryItem?>,
    private val clickListener: ((item: MarketRestCategoryItem?, position: Int) -> Unit)
) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return categoryList.size
    }

    /**
     * Each title is black text at size 16. A null entry leaves the text null, and an index outside
     * the list leaves the view's default text.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
        return RestaurantCategoryTitleView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.common_color_000000))
            textSize = 16F
            if (index in 0 until categoryList.size) {
                text = categoryList[index]?.name
            }
            onNoDoubleClickListener {
                clickListener(categoryList[index], index)
            }
        }
    }

    /**
     * The indicator is one black line, with its height taken from 4 passed through dp2px.
     */
    override fun getIndicator(context: Context): IPagerIndicator? {
        return LinePagerIndicator(context).apply {
            mode = 0
            lineHeight = 4F.dp2px()
            setColors(ContextCompat.getColor(context, R.color.common_color_000000))
        }
    }

}
