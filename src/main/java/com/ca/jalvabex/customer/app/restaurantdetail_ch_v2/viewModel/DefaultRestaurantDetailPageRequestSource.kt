/*
 * Builds the three network requests for a restaurant detail page: the detail itself, the dock
 * discount data and the initial goods categories. Each request takes the restaurant id, sn,
 * shipping type and trace ids from an optional page model, plus the session id passed in. Each
 * also gets the app's A/B group from ApplicationMemory and the pursuit session id from the shared
 * RestaurantSessionContext. Detail and category calls run inside RequestLauncher.launch, while
 * dock data goes through the injected RestaurantDockManager. The category response is reduced to
 * an InitialCategoryResult.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import ca.jalvabex.common.base.mvvm.viewmodel.RequestLauncher
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsCategoryUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantDetailUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantDetailDiscountRequestV2
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantDetailUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantGoodsCategoryUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.conext.RestaurantSessionContext
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.dockLogic.RestaurantDockManager
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean

internal class DefaultRestaurantDetailPageRequestSource(
    private val sessionContext: RestaurantSessionContext,
    private val dockManager: RestaurantDockManager,
) : RestaurantDetailPageRequestSource {

    /**
     * Both use cases are created once per source instance and reused by every call on it.
     */
    private val restaurantDetailUseCase = RestaurantDetailUseCase()
    private val restaurantCategoryUseCase = RestaurantGoodsCategoryUseCase()

    /**
     * A null page model still sends a request, just with null id, sn, trace id, trace source and
     * shipping type.
     */
    override suspend fun requestRestaurantDetail(
        pageModel: RestaurantDetailPageModel?,
        sessionId: String?,
    ): BaseResponse2<ChRestaurantDetailBean, ExtraData> {
        // The BaseResponse2 from RequestLauncher.launch is returned as is, so success or failure
        // is for the caller to check.
        return RequestLauncher.launch {
            restaurantDetailUseCase.execute(
                ChRestaurantDetailUseCase.RestaurantDetailRequest(
                    id = pageModel?.encryptedRestaurantId,
                    snId = pageModel?.sn,
                    shippingType = pageModel?.shippingType?.toString(),
                    rTraceId = pageModel?.rTraceId,
                    sessionId = sessionId,
                    traceSource = pageModel?.traceSource,
                    appAbGroup = ApplicationMemory.getInstance().appAbGroup,
                    pursuitSessionId = sessionContext.pursuitSessionId,
                )
            )
        }
    }

    /**
     * Shipping type falls back to 1 when the page model or its value is null.
     */
    override suspend fun requestRestaurantDockData(
        pageModel: RestaurantDetailPageModel?,
        sessionId: String?,
    ): ChRestaurantDetailDiscountBean {
        // Dock data goes through dockManager rather than RequestLauncher, and its bean is returned
        // without a BaseResponse2 wrapper. A request that brings no bean fails like any other
        // failed request, so the page load ends on its error path.
        return dockManager.loadDockData(
            RestaurantDetailDiscountRequestV2(
                id = pageModel?.encryptedRestaurantId,
                shippingType = pageModel?.shippingType ?: 1,
                sn = pageModel?.sn,
                rTraceId = pageModel?.rTraceId,
                sessionId = sessionId,
                appAbGroup = ApplicationMemory.getInstance().appAbGroup,
                pursuitSessionId = sessionContext.pursuitSessionId,
            )
        ) ?: throw IllegalStateException("restaurant dock data missing")
    }

    /**
     * goodsIdList is forwarded unchanged, null included, and Success is returned only when the
     * returned bean has at least one category.
     */
    override suspend fun requestInitialCategory(
        pageModel: RestaurantDetailPageModel?,
        sessionId: String?,
        goodsIdList: List<String>?,
    ): InitialCategoryResult {
        val data = RequestLauncher.launch {
            restaurantCategoryUseCase.execute(
                QueryGoodsCategoryUseCase.CategoriesRequest.Builder().apply {
                    // Each setter receives the page model value as it stands, so nulls from a
                    // missing page model reach the builder.
                    setPursuitSessionId(sessionContext.pursuitSessionId)
                    setRestaurantId(pageModel?.encryptedRestaurantId)
                    setSn(pageModel?.sn)
                    setShippingType(pageModel?.shippingType.toString())
                    setRTraceId(pageModel?.rTraceId)
                    setGTraceId(pageModel?.gTraceId)
                    setGoodsIdList(goodsIdList)
                    setSessionId(sessionId)
                    setAppAbGroup(ApplicationMemory.getInstance().appAbGroup)
                }.build()
            )
        }.let { response ->
            // A successful response without categories is reported to Sentry
            if (response.isSuccess && response.data?.categories.isNullOrEmpty()) {
                // Reported fields prefer the response and fall back to the page model; with no
                // response data and no page model, shipping type is reported as 1.
                RestaurantDetailManager.getInstance().reportSentryForCategoriesEmpty(
                    response.data?.shopId ?: pageModel?.encryptedRestaurantId,
                    response.data?.shippingType ?: pageModel?.shippingType ?: 1,
                    response.data?.sn ?: pageModel?.sn
                )
            }
            // The bean is passed on even when its categories are empty; that case is filtered out
            // below.
            response.data
        }
        // Outcome depends only on the data, not on isSuccess: success with empty categories gives
        // Error after the report, and null data gives Error with no report.
        return data?.takeUnless { remoteData -> remoteData.categories.isNullOrEmpty() }
            ?.let {
                InitialCategoryResult.Success(it)
            } ?: InitialCategoryResult.Error
    }
}
