/*
 * Loads pickup restaurant lists for a map-and-list screen by overriding the base presenter's four
 * request paths: area search, point search, point refresh and load-more. Each method sets the
 * loading flag on one shared, lazily built use case, builds an execute option with the request and
 * its success, business-error and API-error callbacks, then runs it. A success with a non-empty
 * list advances the inherited page counter, stores the returned session id and pushes the rows and
 * end-of-list state to the view. Business code 1130 opens a dialog built from the shipping address
 * at the request's coordinates.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.presenter

import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.lib_net.base.BaseResponse2

import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChPickUpInformationBean
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.usecase.ChPickupRestaurantUseCase
import com.ca.jalvabex.customer.app.pickupv2.presenter.PickUpPresenter
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRestaurantsListUseCase.Request

class ChPickUpPresenter : PickUpPresenter() {

    /**
     * Built on first access from the view's lifecycle owner, so the view must be attached before
     * any request method runs. All four methods share this instance and its loading flag.
     */
    private val restaurantsListUseCase: ChPickupRestaurantUseCase by lazy {
        ChPickupRestaurantUseCase(
            view.pageLifecycleOwner
        )
    }

    override fun requestRestsListInArea(pickUpRequest: Request) {
        // Set on every call because load-more switches the shared flag off, and it stays off until
        // another request turns it back on.
        restaurantsListUseCase.showLoading = true
        //  请求范围内店铺列表
        val option = UseCaseExecuteOption<com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRestaurantsListUseCase.Request, ChPickUpInformationBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
            request = pickUpRequest
            // The cast is nullable but not a safe cast. Null data gives null, while data of
            // another type would throw. A null bean or a null or empty uiList falls through to
            // showErrorPage and leaves page and sessionId unchanged.
            onSuccess = { response ->
                (response?.data as ChPickUpInformationBean?)?.takeIf {
                    !it.uiList.isNullOrEmpty()
                }?.let { pickUpInformationBean ->
                    page += 1
                    // page and sessionId are inherited state kept across calls. The counter only
                    // moves forward on a non-empty result.
                    sessionId = pickUpInformationBean.sessionId
                    view?.chUpdateRestaurantListView(
                        pickUpInformationBean.uiList,
                        false
                    )
                    // Area search refreshes markers through updateMapMarkers, while both
                    // point-based requests use updateMapInArea.
                    view?.updateMapMarkers(pickUpInformationBean.markerList)
                    // A null hasNext counts as false. So hasNext = null gives loadMoreEnd(true),
                    // and hasNext = true gives loadMoreEnd(false).
                    view?.loadMoreEnd(!(pickUpInformationBean.hasNext ?: false))
                } ?: view?.showErrorPage()
            }
            // Code 1130 shows the dialog and then the error page. Any other business code shows
            // only the error page.
            businessError = { code, message, response ->
                if (code == 1130) {
                    view?.showWechatIdDifferentDialog(
                        getShippingAddress(
                            pickUpRequest.lat,
                            pickUpRequest.lng
                        )
                    )
                }
                view?.showErrorPage()
            }
            apiError = { code, message, throwable ->
                view?.showErrorPage()
            }
            // The predicate is false only for 1130, the one code this presenter answers with its
            // own dialog.
            bizCommonToast = { code: Int -> code != 1130 }
        }

        // Every callback reaches the view through a null check, so when the view is gone the UI
        // updates are skipped.
        restaurantsListUseCase.ktxExecute2Inner(option)
    }

    override fun requestRestsListWithPoint(
        pickUpRequest: Request,
        isRemainListStatus: Boolean
    ) {
        restaurantsListUseCase.showLoading = true
        //  请求点位店铺列表
        val option = UseCaseExecuteOption<com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRestaurantsListUseCase.Request, ChPickUpInformationBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
            request = pickUpRequest
            onSuccess = { response ->
                (response?.data as ChPickUpInformationBean?)?.takeIf {
                    !it.uiList.isNullOrEmpty()
                }?.let { pickUpInformationBean ->
                    page += 1
                    sessionId = pickUpInformationBean.sessionId
                    // The caller's isRemainListStatus goes to the view unchanged, whereas the area
                    // request always passes false.
                    view?.chUpdateRestaurantListView(
                        pickUpInformationBean.uiList,
                        isRemainListStatus
                    )
                    view?.updateMapInArea(pickUpInformationBean.markerList)
                    view?.loadMoreEnd(!(pickUpInformationBean.hasNext ?: false))
                } ?: view?.showErrorPage()
            }
            businessError = { code, message, response ->
                if (code == 1130) {
                    view?.showWechatIdDifferentDialog(
                        getShippingAddress(
                            pickUpRequest.lat,
                            pickUpRequest.lng
                        )
                    )
                }
                view?.showErrorPage()
            }
            apiError = { code, message, throwable ->
                view?.showErrorPage()
            }

            bizCommonToast = { code: Int -> code != 1130 }
        }

        restaurantsListUseCase.ktxExecute2Inner(option)
    }

    /**
     * 重置页面
     */
    override fun refreshRestsListWithPoint(
        pickUpRequest: Request
    ) {
        restaurantsListUseCase.showLoading = true
        //  请求点位店铺列表
        val option = UseCaseExecuteOption<com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRestaurantsListUseCase.Request, ChPickUpInformationBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
            request = pickUpRequest
            onSuccess = { response ->
                (response?.data as ChPickUpInformationBean?)?.takeIf {
                    !it.uiList.isNullOrEmpty()
                }?.let { pickUpInformationBean ->
                    page += 1
                    sessionId = pickUpInformationBean.sessionId
                    // Passes false here, whereas requestRestsListWithPoint forwards the caller's
                    // flag.
                    view?.chUpdateRestaurantListView(
                        pickUpInformationBean.uiList,
                        false
                    )
                    view?.updateMapInArea(pickUpInformationBean.markerList)
                    view?.loadMoreEnd(!(pickUpInformationBean.hasNext ?: false))
                } ?: view?.showErrorPage()
            }
            // In this refresh path the error page appears only together with the code 1130 dialog.
            // Other business codes and API errors make no view call.
            businessError = { code, message, response ->
                if (code == 1130) {
                    view?.showWechatIdDifferentDialog(
                        getShippingAddress(
                            pickUpRequest.lat,
                            pickUpRequest.lng
                        )
                    )
                    view?.showErrorPage()
                }
            }
            apiError = { code, message, throwable ->

            }
            bizCommonToast = { code: Int -> code != 1130 }
        }

        restaurantsListUseCase.ktxExecute2Inner(option)
    }

    /**
     * 加载更多列表
     */
    override fun loadMoreRestaurantList(
        pickUpRequest: Request,
    ) {
        // The spinner is turned off for load-more. The other requests turn it back on for this
        // shared use case.
        restaurantsListUseCase.showLoading = false
        val option = UseCaseExecuteOption<com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRestaurantsListUseCase.Request, ChPickUpInformationBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
            request = pickUpRequest
            onSuccess = { response ->
                (response?.data as ChPickUpInformationBean?)?.takeIf {
                    !it.uiList.isNullOrEmpty()
                }?.let { pickUpInformationBean ->
                    page += 1
                    sessionId = pickUpInformationBean.sessionId
                    // The new rows go to chLoadMoreRestaurantList rather than
                    // chUpdateRestaurantListView, and no map update is made.
                    view?.chLoadMoreRestaurantList(pickUpInformationBean.uiList)
                    view?.loadMoreEnd(!(pickUpInformationBean.hasNext ?: false))
                } ?: view?.showErrorPage()
            }
            businessError = { code, message, response ->
                if (code == 1130) {
                    view?.showWechatIdDifferentDialog(
                        getShippingAddress(
                            pickUpRequest.lat,
                            pickUpRequest.lng
                        )
                    )
                }
                view?.showErrorPage()
            }
            apiError = { code, message, throwable ->
                view?.showErrorPage()
            }
            bizCommonToast = { code: Int -> code != 1130 }
        }

        // The response is handled like the other paths: an empty or null list shows the error page
        // and does not advance page.
        restaurantsListUseCase.ktxExecute2Inner(option)
    }
}
