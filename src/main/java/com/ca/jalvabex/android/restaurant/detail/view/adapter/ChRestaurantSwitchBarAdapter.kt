/*
 * Builds the tab bar for the restaurant detail page from a list of tab infos, supplying one title
 * view per tab and a single line indicator to the navigator library. Each title is a
 * ChSwitchBarTitleView wrapped in a BadgePagerTitleView, filled from the matching tab info. Clicks
 * are passed to an optional ChSwitchBarClickListener along with the tab's back-to-top flag.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.common.utils.Utils
import com.ca.jalvabex.android.restaurant.detail.view.widgets.ChSwitchBarTitleView
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailTabInfo
import com.ca.jalvabex.customer.utils.DisplayUtils
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.library.kit.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

/**
 * tabList is a var, so it can be replaced; getCount and the click handlers read it each time they
 * run.
 */
class ChRestaurantSwitchBarAdapter(
    var tabList: List<RestaurantDetailTabInfo>,
    val listener: ChSwitchBarClickListener?
) : CommonNavigatorAdapter() {


    override fun getCount(): Int {
        return tabList.size
    }

    /**
     * A new view pair is created on every call, so nothing is shared between tabs except tabList
     * and listener.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val badgePagerTitleView = BadgePagerTitleView(context)
        val chSwitchBarTitleView = ChSwitchBarTitleView(context)
        if (tabList.indices.contains(index)) {
            chSwitchBarTitleView.setTitle(tabList[index].title ?: "")
            chSwitchBarTitleView.setRatingsNumber(tabList[index].evaluateNumber ?: 0)
            chSwitchBarTitleView.setTwoSidesVisible(index, (tabList[index].isShowBackToTopIcon == true))
        } else {
            // When index is outside tabList, the title comes from the fixed resource list at the
            // same position; for example, an empty tabList with index 1 shows the review string.
            chSwitchBarTitleView.setTitle(context.getString(SWITCH_BAR_TITLE_LIST[index]))
        }
        chSwitchBarTitleView.setOnClickListener {
            // getOrNull gives a null flag when the index has no tab info, and the lambda reads
            // tabList at click time rather than at build time.
            listener?.onSwitchBarClick(index, tabList.getOrNull(index)?.isShowBackToTopIcon)
        }
        // The badge wrapper is what the navigator receives; the custom title view sits inside it
        // as its inner view.
        badgePagerTitleView.innerPagerTitleView = chSwitchBarTitleView
        return badgePagerTitleView
    }


    /**
     * 切换栏标题的点击回调
     */
    interface ChSwitchBarClickListener {
        fun onSwitchBarClick(index: Int, isShowBackToTopIcon: Boolean?)
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            mode = 2
            // The line is 26dp wide and 4dp tall, and the 2dp corner radius is half the height, so
            // both ends are fully rounded.
            lineWidth = Utils.dip2px(context, 26f).toFloat()
            lineHeight = DisplayUtils.dp2px(context, 4f).toFloat()
            roundRadius = DisplayUtils.dp2px(context, 2f).toFloat()
            setColors(ContextCompat.getColor(context, R.color.common_color_13C2C2))
        }
    }


    companion object {
        /**
         * Fallback title resources, used only by getTitleView when the index is out of tabList's
         * range.
         */
        val SWITCH_BAR_TITLE_LIST = arrayListOf(
            R.string.restaurant_switch_bar_order,
            R.string.restaurant_switch_bar_review,
            R.string.restaurant_switch_bar_merchant
        )
    }
}
