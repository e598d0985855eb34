/*
 * Supplies the network stream for the market home's best-seller block: getObserver hands the
 * request to the shared restaurant repository and returns its observable untouched, with no
 * mapping of code, message or data.
 */
package com.ca.jalvabex.customer.app.market.home.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.market.home.model.MarketBestSellersGoodsBean
import com.ca.jalvabex.customer.app.p_restaurant.common.api.RestaurantCommonApiRepository

import io.reactivex.Observable

/**
 * 热销商品: the market home's best sellers, loaded through the shared restaurant repository.
 */
class MarketBestSellersGoodsUseCase(
    owner: LifecycleOwner,
    private val repository: RestaurantCommonApiRepository
) : NetUseCase<MarketBestSellersGoodsRequest, MarketBestSellersGoodsBean, ExtraData>(owner) {
    override fun getObserver(request: MarketBestSellersGoodsRequest?): Observable<BaseResponse2<MarketBestSellersGoodsBean, ExtraData>> {
        // A null request is passed on as it is; nothing here checks it, and null goods or a null
        // data body reach the observer unchanged.
        return repository.queryMarketBestSellersGoodsList(request)
    }
}
