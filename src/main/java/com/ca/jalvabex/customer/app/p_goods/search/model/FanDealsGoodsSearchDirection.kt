package com.ca.jalvabex.customer.app.p_goods.search.model

/**
 * Which part of the fan deals goods search page is shown: the search history or the results.
 */
enum class FanDealsGoodsSearchDirection {
    HISTORY,
    RESULT
}
