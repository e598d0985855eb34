/*
 * Fetches the restaurant's mini shopping cart and, for logged-in users only, its add-on (top-up)
 * goods in parallel, then attaches those goods to the cart data. execute starts both fetches as
 * sibling coroutines on the injected dispatcher and waits for both. It then writes the add-on
 * items into the cart bean and returns the cart response, whose data has been changed in place.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase

import ca.jalvabex.common.base.mvvm.viewmodel.RequestLauncher
import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.TopUpInfoModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.TopUpInfoRequest
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniShopCartUseCase.RestaurantShopCartRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ConsolidationGoodsPageSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class QueryMiniShopCartUseCaseV2(
    private val dispatcher: CoroutineContext = Dispatchers.Default,
) : CoroutineUseCase<RestaurantShopCartRequest, MiniShopCartBean>() {
    override suspend fun execute(request: RestaurantShopCartRequest): BaseResponse2<MiniShopCartBean, ExtraData> {
        return withContext(dispatcher) {
            // coroutineScope ties the two async fetches together: if either one throws, the other
            // is cancelled and the exception propagates out of execute.
            coroutineScope {
                val shopCartResponse = async { suspendQueryMiniShopCartData(request) }
                val addOnInfoData = async { suspendQueryAddOnInfoData(request) }
                val shoppingCartResult = shopCartResponse.await()
                val addOnInfo = addOnInfoData.await()
                val topUpDataList = addOnInfo?.list
                val miniCartData = shoppingCartResult.getData()?.apply {
                    // Any existing value is overwritten. When the user is logged out or the add-on
                    // data is null, the list becomes null; otherwise null entries are dropped, so
                    // [a, null, b] becomes [a, b]. Nothing is attached when the cart response has
                    // no data.
                    consolidationGoodsList = topUpDataList?.filterNotNull()
                }
                // The response's status comes only from the cart call, because the add-on result
                // only changes its data list.
                return@coroutineScope shoppingCartResult
            }
        }
    }

    private suspend fun suspendQueryMiniShopCartData(request: RestaurantShopCartRequest): BaseResponse2<MiniShopCartBean, ExtraData> {
        return FTRetrofitClientV3.serviceAdapterFactory
            .create(FTRetrofitClientV3.retrofitClient, ChRestaurantApiService::class.java)
            .suspendQueryShoppingCart(
                request,
                request.rTraceId
            )
    }

    private suspend fun suspendQueryAddOnInfoData(request: RestaurantShopCartRequest): TopUpInfoModel? {
        // Guests skip the add-on request entirely and get null.
        if (UserInfoHolder.getmInstance().isLogin) {
            val addOnInfoResponse = RequestLauncher.launch {
                // The page source marks this query as coming from the shopping-cart goods list,
                // and rTraceId is sent both inside the body and as a separate argument.
                FTRetrofitClientV3.serviceAdapterFactory
                    .create(FTRetrofitClientV3.retrofitClient, ChRestaurantApiService::class.java)
                    .suspendQueryTopUpInfoData(
                        TopUpInfoRequest(
                            request.restaurantId,
                            request.shippingType,
                            request.bulkDeliverySn,
                            request.rTraceId,
                            ConsolidationGoodsPageSource.SHOPPING_CART_GOODS_LIST.type,
                            request.pursuitSessionId
                        ),
                        request.rTraceId
                    )
            }
            return addOnInfoResponse.data
        }
        return null
    }
}
