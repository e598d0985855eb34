/*
 * Drives the max shopping cart page: the first load fetches the cart and the recommendations
 * together through the zip use case, later calls reload only the cart or fetch further
 * recommendation pages, and two more use cases clear the whole cart or one restaurant's cart. The
 * recommendation session id is the shared state: the first load resets and then stores it, and
 * each load-more sends it and replaces it with the one returned. Each use case is created lazily
 * with the presenter's lifecycle owner, so none is built before its first call. Results reach the
 * view through safe calls, so nothing is shown when the view is null.
 */
package com.ca.jalvabex.android.restaurant.maxshoppingcart.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2
import ca.jalvabex.common.ktx.ktxSilentExecute2
import com.ca.jalvabex.android.restaurant.maxshoppingcart.MaxShoppingCartContact
import com.ca.jalvabex.customer.app.maxcart.usecase.ClearMaxShoppingCartUseCase
import com.ca.jalvabex.customer.app.maxcart.usecase.ClearShopCartUseCase
import com.ca.jalvabex.customer.app.maxcart.usecase.request.ClearShopCartRequest
import com.ca.jalvabex.customer.app.restaurantssearch.model.RecommendDiversionRequest
import com.ca.jalvabex.datasource.restaurant.repository.RestaurantApiRepository
import com.ca.jalvabex.domain.restaurant.maxshoppingcart.QueryMaxShoppingCartListUseCase
import com.ca.jalvabex.domain.restaurant.maxshoppingcart.ZipRecommendDiversionListAndMaxShoppingCartUseCase
import com.ca.jalvabex.domain.restaurant.maxshoppingcart.request.QueryMaxCartRequest
import com.ca.jalvabex.domain.restaurant.search.RecommendDiversionSearchUseCase

/**
 * Loads the max shopping cart with its recommendation list, pages the recommendations, and clears
 * the cart or one restaurant of it.
 */
class MaxShoppingCartPresenter : BasePresenter<MaxShoppingCartContact.View>(), MaxShoppingCartContact.Presenter {

    private val zipUseCase by lazy { ZipRecommendDiversionListAndMaxShoppingCartUseCase(lifecycleOwnerCompat) }
    private val maxShoppingCartListUseCase by lazy {
        QueryMaxShoppingCartListUseCase(lifecycleOwnerCompat, RestaurantApiRepository())
    }
    private val recommendDiversionUseCase by lazy { RecommendDiversionSearchUseCase(lifecycleOwnerCompat) }
    private val clearMaxCartUseCase by lazy { ClearMaxShoppingCartUseCase(lifecycleOwnerCompat) }
    private val clearShopCartUseCase by lazy { ClearShopCartUseCase(lifecycleOwnerCompat) }

    /**
     * Session of the recommendation pages shown so far; the next page continues it.
     */
    private var recommendDiversionSessionId: String? = null

    override fun queryRecommendDiversionListAndMaxShoppingCart(isShowLoading: Boolean?) {
        // A new first page starts a new recommendation session.
        recommendDiversionSessionId = null
        // Loading shows by default; only an explicit false hides it.
        zipUseCase.showLoading = isShowLoading ?: true
        zipUseCase.ktxExecute2 {
            request = RecommendDiversionRequest(MAX_SHOPPING_CART_RECOMMEND, null)
            onSuccess = { response ->
                val data = response.data
                if (data == null) {
                    // A success without data is handled like a failure and shows the error page.
                    view?.showServerErrorPage()
                } else {
                    recommendDiversionSessionId = data.recommendDiversionUIModuleData?.sessionId
                    view?.updateMaxShoppingCartAndRecommendList(data)
                    // hasNextData of the recommendation part tells the view whether load-more
                    // stays open; missing recommendation data means no more pages.
                    view?.loadMoreFinish(data.recommendDiversionUIModuleData?.hasNextData() ?: false)
                }
            }
            apiError = { _, _, _ -> view?.showServerErrorPage() }
            businessError = { _, _, _ -> view?.showServerErrorPage() }
        }
    }

    override fun refreshMaxShoppingCartList() {
        // Only the cart section is reloaded; the recommendations already shown stay.
        maxShoppingCartListUseCase.ktxSilentExecute2 {
            // Runs silently, yet a failure still shows the server error page for the whole page,
            // not just the cart section.
            request = QueryMaxCartRequest(1)
            onSuccess = { response ->
                view?.updateMaxShoppingCartList(response.data?.items.orEmpty())
            }
            apiError = { _, _, _ -> view?.showServerErrorPage() }
            businessError = { _, _, _ -> view?.showServerErrorPage() }
        }
    }

    override fun loadMoreRecommendDiversionList() {
        recommendDiversionUseCase.ktxSilentExecute2 {
            // Sends the stored session id, null when the first load returned none, and marks the
            // request as load-more.
            request = RecommendDiversionRequest(MAX_SHOPPING_CART_RECOMMEND, recommendDiversionSessionId)
                .apply { setLoadMore(true) }
            // The returned session id replaces the stored one, even when it is null.
            onSuccess = { response ->
                recommendDiversionSessionId = response.data?.sessionId
                view?.showMoreRecommendDiversionList(response.data)
                view?.loadMoreFinish(response.data?.hasNextData() ?: false)
            }
            // A failed page ends paging instead of retrying the same page forever.
            apiError = { _, _, _ -> view?.loadMoreFinish(false) }
            businessError = { _, _, _ -> view?.loadMoreFinish(false) }
        }
    }

    override fun clearMaxCart() {
        // The clear-all use case never reads its request.
        clearMaxCartUseCase.ktxExecute2 {
            onSuccess = { view?.clearMaxCartSuccess() }
        }
    }

    override fun deleteMaxShoppingCartRestaurant(cartId: String) {
        clearShopCartUseCase.ktxExecute2 {
            // Only the one restaurant's cart id is sent, and the success callback carries no id
            // back to the view.
            request = ClearShopCartRequest.Builder().setCartId(cartId).build()
            onSuccess = { view?.deleteMaxShoppingCartRestaurantSuccess() }
        }
    }

    companion object {
        /**
         * Source sent with the recommendation request of this page.
         */
        private const val MAX_SHOPPING_CART_RECOMMEND = "max_cart"
    }
}
