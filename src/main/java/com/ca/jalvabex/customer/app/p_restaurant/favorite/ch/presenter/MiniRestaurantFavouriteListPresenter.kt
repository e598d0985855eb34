/*
 * Drives the favourite mini-restaurant screen: it loads the first page of favourites and removes
 * selected ones, passing each result to the view. Both actions share one repository, handed to two
 * lazily built use cases that take the lifecycle owner on first use. The session id from a load is
 * stored and sent with the next load. Removal relies on its use case to reload the list, and that
 * refreshed list goes to cancelSuccess.
 */
package com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2
import ca.jalvabex.common.ktx.ktxSilentExecute2
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.common.api.RestaurantCommonApiRepository
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantFavouriteListBean
import com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.usecase.CancelMiniRestaurantFavouriteListUseCase
import com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.usecase.CancelRestaurantFavouriteListRequest
import com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.usecase.MiniRestaurantFavouriteListUseCase
import com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.usecase.RestaurantFavouriteListRequest
import com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.view.MiniRestaurantFavouriteListContact

class MiniRestaurantFavouriteListPresenter :
    BasePresenter<MiniRestaurantFavouriteListContact.View>(),
    MiniRestaurantFavouriteListContact.Presenter {

    private val repository: RestaurantCommonApiRepository = RestaurantCommonApiRepository()
    /**
     * Null until the first successful load; each success overwrites it, even with null when the
     * response has no session id.
     */
    private var sessionId: String? = null

    private val miniRestaurantFavouriteListUseCase: MiniRestaurantFavouriteListUseCase by lazy {
        MiniRestaurantFavouriteListUseCase(
            lifecycleOwnerCompat,
            repository
        )
    }

    private val cancelRestaurantFavouriteListUseCase: CancelMiniRestaurantFavouriteListUseCase by lazy {
        CancelMiniRestaurantFavouriteListUseCase(
            lifecycleOwnerCompat, repository
        )
    }
    private var page = 1


    override fun getMiniRestaurantList() {

        // Every load restarts at page 1, and nothing in this class moves page forward.
        page = 1

        ktxSilentExecute2(miniRestaurantFavouriteListUseCase) {
            request = RestaurantFavouriteListRequest(page, sessionId)

            onSuccess {

                sessionId = it?.data?.sessionId

                view?.showRestaurantList(it?.data?.uiList)
            }

            // Both failure paths give the view an empty list rather than null, so
            // showRestaurantList is called on every outcome.
            businessError { code, message, _ ->

                view?.showRestaurantList(ArrayList())
            }

            apiError { code, message, _ ->

                view?.showRestaurantList(ArrayList())
            }

            supportLogin = false

        }

    }

    override fun cancelRestaurantFavouriteList(idList: MutableList<String>) {

        ktxExecute2(cancelRestaurantFavouriteListUseCase) {

            request = CancelRestaurantFavouriteListRequest(idList)
            onSuccess {
                // This is the list the use case reloaded after the cancel succeeded; the request
                // keeps its default page of 1.
                view?.cancelSuccess(it?.data?.uiList)
            }

        }
    }
}
