/*
 * Fetches the review card of the goods detail page. Its data type matches
 * QueryGoodsEvaluateCardDataObserver, which clears the card on any failure.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail.api.GoodsDetailApi
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailEvaluateCardBean
import io.reactivex.Observable

/**
 * 商品详情页的评价卡片数据
 */
class QueryGoodsDetailEvaluateUseCase(lifecycleOwner: LifecycleOwner?) :
    NetUseCase<QueryGoodsDetailEvaluateRequest, GoodsDetailEvaluateCardBean, ExtraData>(lifecycleOwner) {

    /**
     * QueryGoodsDetailEvaluateRequest is passed to GoodsDetailApi as given; filling it in is up to
     * the caller.
     */
    override fun getObserver(request: QueryGoodsDetailEvaluateRequest): Observable<BaseResponse2<GoodsDetailEvaluateCardBean, ExtraData>> {
        return FTRetrofitClientV3.getService(GoodsDetailApi::class.java)
            .queryGoodsDetailEvaluate(request)
    }
}
