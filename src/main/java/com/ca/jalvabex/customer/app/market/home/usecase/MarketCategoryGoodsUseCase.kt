package com.ca.jalvabex.customer.app.market.home.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.market.home.model.MarketCategoryGoodsBean
import com.ca.jalvabex.customer.app.p_restaurant.common.api.RestaurantCommonApiRepository

import io.reactivex.Observable

/**
 * 分类商品: the market home's goods blocks per category, loaded through the shared restaurant
 * repository; null blocks are dropped and the server's code and message are kept.
 */
class MarketCategoryGoodsUseCase(
    owner: LifecycleOwner,
    private val repository: RestaurantCommonApiRepository
) : NetUseCase<MarketCategoryGoodsRequest, List<MarketCategoryGoodsBean>, ExtraData>(owner) {
    override fun getObserver(request: MarketCategoryGoodsRequest?): Observable<BaseResponse2<List<MarketCategoryGoodsBean>, ExtraData>> {
        return repository.queryMarketCategoryGoodsList(request).map {
            val response = BaseResponse2<List<MarketCategoryGoodsBean>, ExtraData>()
            response.code = it.code
            response.message = it.message
            response.data = it.data?.filterNotNull()
            response
        }
    }
}
