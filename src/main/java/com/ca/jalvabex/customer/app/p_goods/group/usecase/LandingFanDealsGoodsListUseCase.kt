/*
 * Loads the landing goods list for a LandingGroupGoodsRequest. For a successful response it fills
 * in the favourable tag data on every non-null item, using the application context. It also marks
 * for highlighting the item whose goodsId equals the request's clickGoodsId. getObserver only
 * passes the call on to the public method, so other code can get the same stream without going
 * through the use case.
 */
package com.ca.jalvabex.customer.app.p_goods.group.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_goods.common.FanDealsGoodsApi
import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsGoodsListBean
import com.ca.jalvabex.customer.app.p_goods.group.model.convertFavourableTagDataForLanding
import com.ca.jalvabex.customer.base.FTApplication
import io.reactivex.Observable

class LandingFanDealsGoodsListUseCase(owner: LifecycleOwner) :
    NetUseCase<LandingGroupGoodsRequest, LandingFanDealsGoodsListBean, ExtraData>(owner) {

    override fun getObserver(request: LandingGroupGoodsRequest?): Observable<BaseResponse2<LandingFanDealsGoodsListBean, ExtraData>> {
        return requestLandingFanDealsGoodsListObserver(request)
    }

    fun requestLandingFanDealsGoodsListObserver(request: LandingGroupGoodsRequest?): Observable<BaseResponse2<LandingFanDealsGoodsListBean, ExtraData>> {
        return FTRetrofitClientV3.getService(FanDealsGoodsApi::class.java).queryLandingFanDealsGoodsList(request)
            .doOnNext { baseResponse2 ->
                if (baseResponse2?.isSuccess == true) {
                    baseResponse2.data?.let { item ->
                        item.list?.filterNotNull()?.forEach {
                            // Tag data is set on every item before the highlight check, so items
                            // that match are also converted.
                            it.customFavourableTagData = it.convertFavourableTagDataForLanding(
                                FTApplication.getApp()
                            )
                            // clickGoodsId defaults to an empty string, so by default only an item
                            // whose goodsId is that same string gets flagged.
                            if (request?.clickGoodsId == it.goodsId) {
                                it.isLandingHighLightShow = true
                                // return@forEach leaves only this item's lambda and works like
                                // continue, not break, so later items are still processed and any
                                // further match is also flagged.
                                return@forEach
                            }
                        }
                    }
                }
            }
    }
}
