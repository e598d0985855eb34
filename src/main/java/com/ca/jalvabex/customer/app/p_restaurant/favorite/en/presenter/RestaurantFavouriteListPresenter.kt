/*
 * Connects the favourite restaurant list view to two use cases that share one repository.
 * getRestaurantList loads the list and hands its UI items to the view.
 * cancelRestaurantFavouriteList removes entries and hands the view the reloaded list. The session
 * id from each successful load is kept and sent with the next load.
 */
package com.ca.jalvabex.customer.app.p_restaurant.favorite.en.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2
import ca.jalvabex.common.ktx.ktxSilentExecute2

import com.ca.jalvabex.customer.app.p_restaurant.common.api.RestaurantCommonApiRepository
import com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.usecase.CancelRestaurantFavouriteListRequest
import com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.usecase.RestaurantFavouriteListRequest
import com.ca.jalvabex.customer.app.p_restaurant.favorite.en.usecase.CancelRestaurantFavouriteListUseCase
import com.ca.jalvabex.customer.app.p_restaurant.favorite.en.usecase.RestaurantFavouriteListUseCase
import com.ca.jalvabex.customer.app.p_restaurant.favorite.en.view.RestaurantFavouriteListContact

/**
 * Purpose of this module:the presenter of the favourite restaurant list
 */
class RestaurantFavouriteListPresenter : BasePresenter<RestaurantFavouriteListContact.View>(),
    RestaurantFavouriteListContact.Presenter {

    /**
     * Null until a load succeeds, then overwritten on each success; it can go back to null if the
     * response carries none.
     */
    private var sessionId :String?=null

    private val repository = RestaurantCommonApiRepository()

    /**
     * Reset to 1 at the start of every load.
     */
    private var page = 1

    /**
     * Built on first use, so lifecycleOwnerCompat is read then rather than when the presenter is
     * constructed.
     */
    private val restaurantFavouriteListUseCase by lazy {
        RestaurantFavouriteListUseCase(lifecycleOwnerCompat, repository)
    }

    private val cancelRestaurantFavouriteListUseCase by lazy {
        CancelRestaurantFavouriteListUseCase(lifecycleOwnerCompat, repository)
    }

    override fun getRestaurantList() {
        page=1
        restaurantFavouriteListUseCase.ktxSilentExecute2 {
            request = RestaurantFavouriteListRequest(page,sessionId)
            // The response and its data may be null; a null uiList is passed to the view as is.
            onSuccess = { response ->
                this@RestaurantFavouriteListPresenter.sessionId=response?.data?.sessionId
                view?.showRestaurantList( response?.data?.uiList)
            }
            // on any failure show an empty list
            businessError = { _, _, _ ->
                view?.showRestaurantList(arrayListOf())
            }
            apiError = { _, _, _ ->
                view?.showRestaurantList(arrayListOf())
            }
            supportLogin = false
            apiErrorAutoToast = false
        }
    }

    /**
     * Unlike the load, this sets no error handlers, so failures get the defaults of ktxExecute2.
     * On success the view receives the whole list reloaded by the use case, not just the removed
     * ids.
     */
    override fun cancelRestaurantFavouriteList(idList: MutableList<String>) {
        cancelRestaurantFavouriteListUseCase.ktxExecute2 {
            request = CancelRestaurantFavouriteListRequest(idList)
            onSuccess = { response ->
                view?.cancelSuccess(response?.data?.uiList)
            }
        }
    }
}
