/*
 * Fetches the hot words suggested for searching goods inside one restaurant. It extends NetUseCase
 * directly rather than CheckLoginUseCase, so the signed-in check of the collect use cases does not
 * apply here.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantdetail.api.SearchGoodsApi
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantKeywordBean

import io.reactivex.Observable

/**
 * 店内商品搜索的推荐热词
 */
class MarketGoodsHotWordUseCase(owner: LifecycleOwner?) :
    NetUseCase<MarketGoodsHotWordUseCase.MarketGoodsHotWordRequest, List<RestaurantKeywordBean>, ExtraData>(owner) {

    /**
     * The request object goes to the service unchanged, and the reply data is a plain list of
     * RestaurantKeywordBean.
     */
    override fun getObserver(request: MarketGoodsHotWordRequest): Observable<BaseResponse2<List<RestaurantKeywordBean>, ExtraData>> {
        return FTRetrofitClientV3.getService(SearchGoodsApi::class.java).queryGoodsHotWord(request)
    }

    /**
     * restaurantId is nullable and is not checked before the call is built.
     */
    class MarketGoodsHotWordRequest(val restaurantId: String?) : BaseRequest()
}
