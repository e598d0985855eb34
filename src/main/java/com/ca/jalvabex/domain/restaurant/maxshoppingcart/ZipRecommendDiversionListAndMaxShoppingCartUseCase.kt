/*
 * Joins the max shopping cart list with a recommend-diversion module by zipping two observables
 * into one combined response. The cart query always uses QueryMaxCartRequest(1). The diversion
 * side either calls RecommendDiversionSearchUseCase or, when the local-life entrance is hidden,
 * substitutes a locally built success response.
 */
package com.ca.jalvabex.domain.restaurant.maxshoppingcart

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantssearch.model.RecommendDiversionRequest
import com.ca.jalvabex.datasource.restaurant.repository.RestaurantApiRepository
import com.ca.jalvabex.domain.restaurant.maxshoppingcart.request.QueryMaxCartRequest
import com.ca.jalvabex.domain.restaurant.search.RecommendDiversionSearchUseCase
import com.ca.jalvabex.domain.restaurant.search.RecommendDiversionUIModuleBean
import com.ca.jalvabex.customer.app.maxcart.model.MaxShoppingCartBean

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class ZipRecommendDiversionListAndMaxShoppingCartUseCase(
    owner: LifecycleOwner,
) :
    LoadingNetUseCase<RecommendDiversionRequest, RecommendDiversionListAndMaxShoppingCartModule, ExtraData>(
        owner
    ) {

    /**
     * The repository and both inner use cases are built on first use and then reused; only their
     * observers are taken.
     */
    private val repository by lazy { RestaurantApiRepository() }
    private val maxShoppingCartListUseCase by lazy { QueryMaxShoppingCartListUseCase(owner, repository) }
    private val recommendDiversionUseCase by lazy { RecommendDiversionSearchUseCase(owner) }

    override fun getObserver(request: RecommendDiversionRequest): Observable<BaseResponse2<RecommendDiversionListAndMaxShoppingCartModule, ExtraData>> {
        // zip emits only once both sources have emitted, and an error from either source becomes
        // the error of the result.
        return Observable.zip(
            getMaxShoppingCartObservable(),
            getRecommendDiversionObservable(request),
            BiFunction { maxShoppingCartList, recommendDiversionList ->
                BaseResponse2<RecommendDiversionListAndMaxShoppingCartModule, ExtraData>().apply {
                    // Status comes from the cart response alone; the diversion response
                    // contributes only its data.
                    code = maxShoppingCartList.code
                    message = maxShoppingCartList.message
                    // Null cart data yields null items; diversion data is passed on as is.
                    data =
                        RecommendDiversionListAndMaxShoppingCartModule(
                            maxShoppingCartList.data?.items,
                            recommendDiversionList.data
                        )
                }
            })
    }

    private fun getMaxShoppingCartObservable(): Observable<BaseResponse2<MaxShoppingCartBean, ExtraData>> =
        maxShoppingCartListUseCase.getObserver(QueryMaxCartRequest(1))

    private fun getRecommendDiversionObservable(request: RecommendDiversionRequest): Observable<BaseResponse2<RecommendDiversionUIModuleBean, ExtraData>> =
        if (request.isHideLocalLifeEntrance == true) {
            Observable.just(BaseResponse2<RecommendDiversionUIModuleBean, ExtraData>().apply {
                // This synthetic success response lets zip complete without a network call; it
                // keeps the request's session id and has an empty list.
                code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                data =
                    RecommendDiversionUIModuleBean(request.sessionId, false, listOf())
            })

        } else {
            recommendDiversionUseCase.getObserver(request)
        }
}
