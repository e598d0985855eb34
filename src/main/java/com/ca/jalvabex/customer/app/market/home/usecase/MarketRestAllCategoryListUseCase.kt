package com.ca.jalvabex.customer.app.market.home.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.market.request.MarketBaseRequest
import com.ca.jalvabex.model.restaurant.market.MarketRestCategoriesBean

import io.reactivex.Observable

/**
 * 全部分类: loads the market restaurant's whole category tree for the classify pages; the server's
 * response is passed on unchanged.
 */
class MarketRestAllCategoryListUseCase(owner: LifecycleOwner) :
    NetUseCase<MarketBaseRequest, MarketRestCategoriesBean, ExtraData>(owner) {
    override fun getObserver(request: MarketBaseRequest?): Observable<BaseResponse2<MarketRestCategoriesBean, ExtraData>> {
        return FTRetrofitClientV3.getService(MarketRestCategoryApi::class.java)
            .getMarketRestAllCategoryList(request, request?.rTraceId)
    }
}
