package com.ca.jalvabex.customer.app.market.home.view

import androidx.annotation.StringRes
import com.ca.jalvabex.customer.R

/**
 * The pages of the market restaurant's switch bar, in bar order: [tag] is the page fragment's tag,
 * [value] its title, [code] its position in the bar (as MarketHomeMagicIndicatorView numbers the tabs).
 */
enum class MarketSwitchFragmentTag(val tag: String, @StringRes val value: Int, val code: Int) {
    HOME("MARKET_SWITCH_HOME", R.string.market_switch_bar_home, 0),
    ALL_GOODS("MARKET_SWITCH_ALL_GOODS", R.string.market_switch_bar_all_goods, 1),
    EVALUATE("MARKET_SWITCH_EVALUATE", R.string.market_switch_bar_reviews, 2)
}
