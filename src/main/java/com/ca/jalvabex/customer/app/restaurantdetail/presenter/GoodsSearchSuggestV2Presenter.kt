/*
 * Declares the single suggest query for GoodsSearchSuggestV2FragmentView. Both the view type
 * argument and every query parameter are nullable.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.restaurantdetail.view.fragment.GoodsSearchSuggestV2FragmentView

interface GoodsSearchSuggestV2Presenter : IPresenter<GoodsSearchSuggestV2FragmentView?> {
    fun queryGoodsSuggest(
        restaurantId: String?,
        keyword: String?,
        shippingType: Int?,
        restaurantSn: String?,
        pursuitSessionId: String?
    )
}
