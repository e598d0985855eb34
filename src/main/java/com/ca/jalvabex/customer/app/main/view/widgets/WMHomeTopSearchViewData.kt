package com.ca.jalvabex.customer.app.main.view.widgets

import com.ca.jalvabex.model.common.HomeMarqueeBean

/**
 * Data of the home top search bar: the words that roll in the search box.
 */
data class WMHomeTopSearchViewData(
    val marqueeBeanList: List<HomeMarqueeBean?>?
)
