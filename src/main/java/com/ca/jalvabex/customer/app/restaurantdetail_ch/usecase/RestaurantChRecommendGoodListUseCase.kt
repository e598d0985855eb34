/*
 * Fetches hot recommended goods for the Ch restaurant detail page. It reuses
 * QueryHotRecommendGoodsListUseCase.Request as input and passes its fields to
 * RestaurantDetailApiService.queryHotRecommendGoodsList.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail.api.RestaurantDetailApiService
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantRecommendGoodsBean
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryHotRecommendGoodsListUseCase
import io.reactivex.Observable

class RestaurantChRecommendGoodListUseCase(lifecycleOwner: LifecycleOwner) :
    NetUseCase<QueryHotRecommendGoodsListUseCase.Request, RestaurantRecommendGoodsBean, ExtraData>(
        lifecycleOwner
    ) {

    override fun getObserver(request: QueryHotRecommendGoodsListUseCase.Request): Observable<BaseResponse2<RestaurantRecommendGoodsBean, ExtraData>> {
        // Arguments are positional, so their order must match the API method. The sixth is always
        // an empty string, and the Observable goes back to NetUseCase unchanged.
        return FTRetrofitClientV3.getService(RestaurantDetailApiService::class.java)
            .queryHotRecommendGoodsList(
                request.restaurantId,
                request.cartId,
                request.shippingType,
                request.sn,
                request.getrTraceId(),
                "",
                request.pursuitSessionId
            )
    }

}
