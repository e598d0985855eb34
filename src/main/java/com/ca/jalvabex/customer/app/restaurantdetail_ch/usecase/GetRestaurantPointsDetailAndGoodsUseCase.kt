/*
 * Fetches a points restaurant's redemption detail and its redeemable goods list in parallel and
 * merges them into one RestaurantPointsDetailRedeemGoodsBean. getObserver builds both source
 * Observables from the same request, zips them, and turns each payload into UI models on the
 * merged bean. Only the goods request is guarded against failure; an error in the detail request
 * ends the combined stream with that error.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantPointsDetailGoodsBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantPointsDetailRedeemGoodsBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.convertCouponUIModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.convertGoodsUIModel
import com.ca.jalvabex.datasource.restaurant.detail.RestaurantDetailApiService
import com.ca.jalvabex.model.restaurant.detail.RestaurantPointsDetailInfoBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantPointsDetailRequest

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * 获取积分店 领取信息 和 列表商品 的 聚合请求
 */
class GetRestaurantPointsDetailAndGoodsUseCase(owner: LifecycleOwner) :
    NetUseCase<RestaurantPointsDetailRequest, RestaurantPointsDetailRedeemGoodsBean, ExtraData>(
        owner
    ) {


    override fun getObserver(request: RestaurantPointsDetailRequest
    ): Observable<BaseResponse2<RestaurantPointsDetailRedeemGoodsBean, ExtraData>> {

        val pointsDetailResObservable = getRestaurantPointsDetailObservable(request)

        val redeemGoodsResObservable = getRestaurantGoodsObservable(request)

        // zip emits only after both sources have emitted, pairing their first responses, so the
        // merged bean never holds one payload without the other.
        return Observable.zip(pointsDetailResObservable,
            redeemGoodsResObservable,
            BiFunction { pointsDetailRes: BaseResponse2<RestaurantPointsDetailInfoBean, ExtraData>,
                         redeemGoodsRes: BaseResponse2<RestaurantPointsDetailGoodsBean, ExtraData> ->
                val result = BaseResponse2<RestaurantPointsDetailRedeemGoodsBean, ExtraData>()

                // The bean keeps both raw payloads next to the goods and coupon UI lists derived
                // from them.
                val bean = RestaurantPointsDetailRedeemGoodsBean(
                    redeemGoodsRes.data, pointsDetailRes.data
                ).also {
                    it.goodsUIModelList = redeemGoodsRes.data.convertGoodsUIModel()
                    it.couponUIModelList = pointsDetailRes.data.convertCouponUIModel()

                }

                // The goods reply's code is ignored and only code and data are set, so extra data
                // from neither reply reaches the caller.
                result.code = pointsDetailRes.code
                result.data = bean

                result
            })

    }

    private fun getRestaurantPointsDetailObservable(request: RestaurantPointsDetailRequest): Observable<BaseResponse2<RestaurantPointsDetailInfoBean, ExtraData>> {
        return FTRetrofitClientV3.getService(RestaurantDetailApiService::class.java)
            .getRestaurantStorePointsDetail(request.let {
                // The detail call gets a fresh request that copies only restaurantId, shippingType
                // and cartId, while the goods call receives the caller's request unchanged.
                RestaurantPointsDetailRequest(it.restaurantId, it.shippingType).also { req -> req.cartId = it.cartId }
            })
    }


    private fun getRestaurantGoodsObservable(request: RestaurantPointsDetailRequest): Observable<BaseResponse2<RestaurantPointsDetailGoodsBean, ExtraData>> {

        return FTRetrofitClientV3.getService(ChRestaurantApiService::class.java)
            .requestPointsRedeemGoodsList(request).onErrorReturn {
                // 如果请求出现异常，对商品列表接口容错处理，设置默认数据返回
                val result = BaseResponse2<RestaurantPointsDetailGoodsBean, ExtraData>()
                // On any error the goods call is replaced by a response with the success code and
                // no data set, so the zip still completes and the detail data still arrives.
                result.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                result
            }
    }

}
