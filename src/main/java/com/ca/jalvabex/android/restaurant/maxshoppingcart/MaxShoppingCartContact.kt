/*
 * Defines the contract between the cart screen's presenter and view. The presenter loads,
 * refreshes, pages, clears and deletes cart and recommendation data, and the view receives the
 * results through the matching update, empty, error and success callbacks.
 */
package com.ca.jalvabex.android.restaurant.maxshoppingcart

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.domain.restaurant.maxshoppingcart.RecommendDiversionListAndMaxShoppingCartModule
import com.ca.jalvabex.domain.restaurant.search.RecommendDiversionUIModuleBean
import com.ca.jalvabex.customer.app.maxcart.model.MaxShoppingCartItemBean

interface MaxShoppingCartContact {

    interface Presenter : IPresenter<View> {
        /**
         * isShowLoading is nullable and defaults to true when the caller omits it.
         */
        fun queryRecommendDiversionListAndMaxShoppingCart(isShowLoading: Boolean? = true)
        fun clearMaxCart()
        fun deleteMaxShoppingCartRestaurant(cartId: String)
        fun refreshMaxShoppingCartList()
        fun loadMoreRecommendDiversionList()
    }

    interface View : IView {
        fun updateMaxShoppingCartList(maxShoppingCartList: List<MaxShoppingCartItemBean>?)
        fun showMoreRecommendDiversionList(recommendDiversionDataBean: RecommendDiversionUIModuleBean?)
        fun showEmptyPage()
        fun showServerErrorPage()
        fun updateMaxShoppingCartAndRecommendList(data: RecommendDiversionListAndMaxShoppingCartModule)
        fun loadMoreFinish(hasNext: Boolean)
        fun clearMaxCartSuccess()
        fun deleteMaxShoppingCartRestaurantSuccess()
    }
}
