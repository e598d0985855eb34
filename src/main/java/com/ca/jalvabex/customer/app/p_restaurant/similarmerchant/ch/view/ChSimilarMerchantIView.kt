package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.ch.view

import ca.jalvabex.common.base.iml.IView
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

/**
 * The similar merchant list page, as its presenter drives it.
 */
interface ChSimilarMerchantIView : IView {
    /** The first page: the origin merchant, a divider and the similar merchants. */
    fun loadSimilarMerchantListDataComplete(similarMerchantList: List<MultiTypeItemData<*>>)

    fun loadMoreSimilarMerchantListDataComplete(similarMerchantList: List<MultiTypeItemData<*>>)

    fun showEmptyView()

    /** Load-more finished; [hasNext] tells whether another page can be loaded. */
    fun loadMoreFinish(hasNext: Boolean)
}
