/*
 * Supplies the discount-type indicator with one RestaurantDiscountTitleView per model and a
 * fixed-width line under the selected title. The owner loads models with setDiscountTypeListData
 * and receives the tapped index through clickListener.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.widgets

import android.content.Context
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.library.kit.indicator.buildins.commonnavigator.indicators.LinePagerIndicator

class RestaurantDiscountsMagicIndicatorAdapter(
    val clickListener: ((Int) -> Unit)?
) : CommonNavigatorAdapter() {

    private val discountTypeList = mutableListOf<RestaurantDiscountTitleViewModel>()

    /**
     * Copies the given list into the adapter's own list. A null or empty list leaves zero titles,
     * and notifyDataSetChanged makes the navigator rebuild.
     */
    fun setDiscountTypeListData(list: List<RestaurantDiscountTitleViewModel>?) {
        discountTypeList.clear()
        if (!list.isNullOrEmpty()) {
            discountTypeList.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getCount() = discountTypeList.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return RestaurantDiscountTitleView(context)
            .apply {
                // The navigator asks only for indexes below getCount, so the index is in range of
                // discountTypeList.
                updateViewWithData(discountTypeList[index])
                onNoDoubleClickListener {
                    clickListener?.invoke(index)
                }
            }
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            // MODE_EXACTLY draws the line at lineWidth, 20dp, instead of the title's width. The
            // line is 4dp tall with 1dp corners.
            mode = LinePagerIndicator.MODE_EXACTLY
            lineWidth = dp2px(20f)
            lineHeight = dp2px(4f)
            roundRadius = dp2px(1f)
            setColors(ContextCompat.getColor(context, R.color.common_color_13C2C2))
        }
    }

}
