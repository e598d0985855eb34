package com.ca.jalvabex.customer.app.p_goods.detail.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_goods.detail.entity.FanDealsDetailGoodsListBean
import com.ca.jalvabex.customer.app.restaurantdetail.api.GoodsDetailApi

import io.reactivex.Observable

/**
 * 商品详情页的满减券商品列表
 */
class FanDealsDetailGoodsListUseCase(owner: LifecycleOwner) :
    NetUseCase<FanDealsDetailGoodsListRequestModel, FanDealsDetailGoodsListBean, ExtraData>(owner) {

    override fun getObserver(request: FanDealsDetailGoodsListRequestModel): Observable<BaseResponse2<FanDealsDetailGoodsListBean, ExtraData>> {
        return FTRetrofitClientV3.getService(GoodsDetailApi::class.java)
            .queryFanDealsDetailGoodsList(request, request.rTraceId, request.gTraceId)
    }
}
