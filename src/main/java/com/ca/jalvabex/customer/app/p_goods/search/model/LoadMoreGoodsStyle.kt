package com.ca.jalvabex.customer.app.p_goods.search.model

/**
 * What the loaded goods search list shows, so the next page is asked for the same: the search
 * results of the keyword, or recommendations when the search found too little.
 */
enum class LoadMoreGoodsStyle {
    SEARCH_RESULT,
    RECOMMEND
}
