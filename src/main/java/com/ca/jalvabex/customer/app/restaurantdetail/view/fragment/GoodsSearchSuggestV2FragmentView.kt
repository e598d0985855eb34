package com.ca.jalvabex.customer.app.restaurantdetail.view.fragment

import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.restaurantdetail.module.SearchSuggestGoodsBean

/**
 * The goods suggest page under the in-restaurant search.
 */
interface GoodsSearchSuggestV2FragmentView : IView {

    /**
     * Shows the suggestions for the current keyword; null clears the list.
     */
    fun updateSuggestList(data: List<SearchSuggestGoodsBean>?)
}
