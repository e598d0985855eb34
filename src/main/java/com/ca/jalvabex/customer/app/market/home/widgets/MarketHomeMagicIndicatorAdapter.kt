/*
 * Supplies the titles and the underline indicator for the market home's three-tab navigator. Each
 * tab is a badge title view wrapping a MarketHomeMagicIndicatorItemTitleView. Its text is resolved
 * from the tag value at the same position in SWITCH_BAR_TITLE_LIST. Only the third tab shows
 * evaluationCount. A tap on a title reports that tab's index to clickListener.
 */
package com.ca.jalvabex.customer.app.market.home.widgets

import android.content.Context
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.home.view.MarketSwitchFragmentTag
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.library.kit.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

/**
 * evaluationCount is captured once, so showing a different count means building a new adapter.
 */
class MarketHomeMagicIndicatorAdapter(
    private val evaluationCount: Int,
    val clickListener: ((Int) -> Unit)?
) : CommonNavigatorAdapter() {

    companion object {
    /**
     * The list order fixes the tab indices 0, 1 and 2. The index == 2 check in getTitleView ties
     * the count to whatever entry sits third. Entries are passed to getString, so they must be
     * string resource ids.
     */
    val SWITCH_BAR_TITLE_LIST = arrayListOf(
        MarketSwitchFragmentTag.HOME.value,
        MarketSwitchFragmentTag.ALL_GOODS.value,
        MarketSwitchFragmentTag.EVALUATE.value
    )
    }
    override fun getCount(): Int {
        return SWITCH_BAR_TITLE_LIST.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = BadgePagerTitleView(context)
        val switchBarTitleView = MarketHomeMagicIndicatorItemTitleView(context)
        val switchBarTitle = SWITCH_BAR_TITLE_LIST[index]
        val title = context.getString(switchBarTitle)
        switchBarTitleView.setTitle(title)
        // The other tabs get 0, which setNumber renders as empty text. For example, a count of 5
        // on index 2 shows "5".
        switchBarTitleView.setNumber( if (index == 2)  evaluationCount else 0)
        // The tap is handled on the inner title view and reports the tab index. A null
        // clickListener makes the tap do nothing.
        switchBarTitleView.onNoDoubleClickListener {
            clickListener?.invoke(index)
        }
        titleView.innerPagerTitleView = switchBarTitleView
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // line uses the exact width set below
        indicator.mode = 2
        indicator.lineWidth = context.resources.getDimension(R.dimen.market_home_magic_indicator_width)
        // A 4dp line with a 2dp corner radius has fully rounded ends, because the radius is half
        // the height.
        indicator.lineHeight = dp2px(4f).toFloat()
        indicator.roundRadius = dp2px(2f).toFloat()
        indicator.setColors(ContextCompat.getColor(context, R.color.common_color_13C2C2))
        return indicator
    }
}
