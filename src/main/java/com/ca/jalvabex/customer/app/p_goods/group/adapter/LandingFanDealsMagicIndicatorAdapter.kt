/*
 * Supplies the tab titles and the underline indicator for a CommonNavigator built from a fixed
 * list of FanDealsCategoriesBean. Each tab is a LandingFanDealsMagicIndicatorTitleView showing the
 * category name, wrapped in a BadgePagerTitleView. A tap on a tab reports that tab's position to
 * clickListener. The indicator is a fixed-width rounded line.
 */
package com.ca.jalvabex.customer.app.p_goods.group.adapter

import android.content.Context

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.group.model.FanDealsCategoriesBean
import com.ca.jalvabex.customer.app.p_goods.group.widgets.LandingFanDealsMagicIndicatorTitleView
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.library.kit.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

/**
 * categoryList is read but never changed, and getCount reports its size. clickListener may be
 * null, in which case taps are ignored.
 */
class LandingFanDealsMagicIndicatorAdapter(
    private val categoryList: List<FanDealsCategoriesBean>,
    val clickListener: ((Int) -> Unit)? = null
) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return categoryList.size
    }

    override fun getTitleView(context: Context, position: Int): IPagerTitleView {
        val badgePagerTitleView = BadgePagerTitleView(context)
        val simplePagerTitleView = LandingFanDealsMagicIndicatorTitleView(context)
        // position indexes categoryList directly, so it must be below getCount.
        val categoryBean = categoryList[position]
        simplePagerTitleView.updateViewWithData(categoryBean.name)
        // The lambda captures this tab's position, so a tap on the third tab calls clickListener
        // with 2.
        simplePagerTitleView.onNoDoubleClickListener {
            clickListener?.invoke(position)
        }
        // The badge wrapper returned here displays the inner title view.
        badgePagerTitleView.innerPagerTitleView = simplePagerTitleView

        return badgePagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY uses the lineWidth below instead of the title's width. Every line is 26 dp
        // wide and 4 dp tall, with 2 dp corners.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineWidth = 26f.dp2px()
        indicator.lineHeight = 4f.dp2px()
        indicator.roundRadius = 2f.dp2px()
        indicator.setColors(ContextCompat.getColor(context, R.color.color_F55B0F))
        return indicator
    }


}
