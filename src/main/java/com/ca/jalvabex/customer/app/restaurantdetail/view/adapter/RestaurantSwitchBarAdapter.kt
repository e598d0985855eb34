/*
 * Supplies the tab titles and the underline indicator to a CommonNavigator for the restaurant
 * switch bar. When tabList is given, each title, its ratings count and its two-sides flag come
 * from the matching entry. Otherwise the three fixed string resources are used. A tap on a title
 * passes its index to listener.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter

import android.content.Context

import ca.jalvabex.common.utils.Utils

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.SwitchBarTitleView
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailTabInfo
import com.ca.jalvabex.customer.utils.DisplayUtils
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.library.kit.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

class RestaurantSwitchBarAdapter(
    val tabList: List<RestaurantDetailTabInfo>? = null,
    val listener: SwitchBarClickListener?
) : CommonNavigatorAdapter() {
    companion object {
        /**
         * Fallback titles, used when tabList is null or the index is outside tabList.
         */
        val SWITCH_BAR_TITLE_LIST =
            arrayListOf(
                R.string.restaurant_switch_bar_order,
                R.string.restaurant_switch_bar_review,
                R.string.restaurant_switch_bar_merchant
            )
    }

    override fun getCount(): Int {
        // A null tabList gives three tabs. An empty list gives zero, so the fallback list is not
        // counted.
        return tabList?.size ?: SWITCH_BAR_TITLE_LIST.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val badgePagerTitleView = BadgePagerTitleView(context)
        val switchBarPagerTitleView = SwitchBarTitleView(context)
        val list = tabList
        // The fallback branch needs the index to be below the size of SWITCH_BAR_TITLE_LIST.
        if (list != null && index in list.indices) {
            // 当前tab
            switchBarPagerTitleView.setTitle(list[index].title ?: "")
            // 当前index有评论数，则显示评论数
            val evaluateNumber = list[index].evaluateNumber
            // A null count is shown as 0.
            switchBarPagerTitleView.setRatingsNumber(evaluateNumber ?: 0)
            // A null isShowBackToTopIcon counts as false.
            switchBarPagerTitleView.setTwoSidesVisible(
                index, list[index].isShowBackToTopIcon == true
            )
        } else {
            switchBarPagerTitleView.setTitle(context.getString(SWITCH_BAR_TITLE_LIST[index]))
        }
        // Each title view captures its own index for the click.
        switchBarPagerTitleView.setOnClickListener {
            listener?.onSwitchBarClick(index)
        }
        // The navigator gets the badge wrapper, with the switch-bar title set as its inner view.
        badgePagerTitleView.innerPagerTitleView = switchBarPagerTitleView
        return badgePagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = 2
        // 21 * 4
        indicator.lineWidth = Utils.dip2px(context, 21f).toFloat()
        indicator.lineHeight = DisplayUtils.dp2px(context, 4f).toFloat()
        // A 2dp radius is half of the 4dp height, so both ends of the line are fully rounded.
        indicator.roundRadius = DisplayUtils.dp2px(context, 2f).toFloat()
        indicator.setColors(context.resources.getColor(R.color.common_color_13C2C2))
        return indicator
    }

    interface SwitchBarClickListener {
        fun onSwitchBarClick(index: Int)
    }
}
