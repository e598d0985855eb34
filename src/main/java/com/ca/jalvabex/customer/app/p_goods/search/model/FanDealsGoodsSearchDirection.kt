package com.ca.jalvabex.customer.app.p_goods.search.model

/**
 * Which part of the fan deals goods search page is shown: the search history or the results.
 * [type] is the tag of the part's fragment.
 */
enum class FanDealsGoodsSearchDirection(val type: String) {
    HISTORY("history"),
    RESULT("result")
}
