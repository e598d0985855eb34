/*
 * Supplies tab titles and an underline indicator to a CommonNavigator. The navigator calls
 * getCount for the number of tabs, getTitleView once per position to build a colour-transitioning
 * label from the string resource at that index, and getIndicator for the line drawn under the
 * selected tab. Tapping a title only reports its position through onTabSelected.
 */
package com.ca.jalvabex.customer.app.market.home.view.pager

import android.content.Context
import androidx.core.content.ContextCompat
import com.ca.jalvabex.customer.R
import com.library.kit.indicator.buildins.UIUtil
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.library.kit.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import com.library.kit.indicator.buildins.commonnavigator.titles.SimplePagerTitleView

class MarketHomeSwitchNaviAdapter(
    private val tabNames: ArrayList<Int>,
    private val onTabSelected: ((position: Int) -> Unit)
) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return tabNames.size
    }

    override fun getTitleView(context: Context, position: Int): IPagerTitleView {
        val simplePagerTitleView: SimplePagerTitleView = ColorTransitionPagerTitleView(context)
        simplePagerTitleView.normalColor = ContextCompat.getColor(context, R.color.color_FF666666)
        simplePagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.color_FF333333)
        simplePagerTitleView.textSize = 16f
        // Position must lie in 0 until getCount(), or the list lookup throws.
        val id = tabNames[position]
        simplePagerTitleView.text = context.getString(id)
        simplePagerTitleView.setOnClickListener {
            onTabSelected.invoke(position)
        }
        return simplePagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = 2
        // Sizes are given in dp and converted to pixels for this context, so the 24dp line keeps
        // the same physical width on every screen density.
        indicator.lineWidth = UIUtil.dip2px(context, 24.0).toFloat()
        indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
        indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
        indicator.setColors(ContextCompat.getColor(context, R.color.color_1CB9B6))
        return indicator
    }
}
