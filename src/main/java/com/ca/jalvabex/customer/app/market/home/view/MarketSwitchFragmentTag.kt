package com.ca.jalvabex.customer.app.market.home.view

import androidx.annotation.StringRes
import com.ca.jalvabex.customer.R

/**
 * The pages of the market restaurant's switch bar, in bar order: [tag] is the page fragment's tag,
 * [value] its title.
 */
enum class MarketSwitchFragmentTag(val tag: String, @StringRes val value: Int) {
    HOME("MARKET_SWITCH_HOME", R.string.market_switch_bar_home),
    ALL_GOODS("MARKET_SWITCH_ALL_GOODS", R.string.market_switch_bar_all_goods),
    EVALUATE("MARKET_SWITCH_EVALUATE", R.string.market_switch_bar_reviews)
}
