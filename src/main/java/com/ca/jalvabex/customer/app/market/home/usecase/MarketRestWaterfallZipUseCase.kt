/*
 * Builds a waterfall page by running a banner request and a goods list request together and
 * combining them with Observable.zip. Each source replaces any error with an ERROR_UNKNOWN
 * response through onErrorReturn, so a failure in one still lets the zip complete. The zipper puts
 * a type-1 banner item first when the banner call succeeded and has banners, then one type-0 item
 * per goods. It always reports success, with the goods page's sessionId, hasNext and sorts.
 * WaterfallBannerRequest copies the waterfall request's fields into the body sent to the banner
 * endpoint.
 */
package com.ca.jalvabex.customer.app.market.home.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.market.home.model.MarketRestHomeGoodsBean
import com.ca.jalvabex.customer.app.market.home.model.MarketRestStaggeredGoodsBean
import com.ca.jalvabex.customer.app.market.home.model.MarketRestStaggeredGoodsTypeBean
import com.ca.jalvabex.customer.app.market.request.MarketBaseRequest
import com.ca.jalvabex.customer.app.market.request.MarketRestWaterfallGoodsRequest
import com.ca.jalvabex.model.restaurant.market.MarketRestBannerModel

import io.reactivex.Observable

class MarketRestWaterfallZipUseCase(owner: LifecycleOwner) : NetUseCase<MarketRestWaterfallGoodsRequest, MarketRestStaggeredGoodsBean, ExtraData>(owner) {

    override fun getObserver(request: MarketRestWaterfallGoodsRequest?): Observable<BaseResponse2<MarketRestStaggeredGoodsBean, ExtraData>> {
        // zip pairs the two replies, so the combined response is built only after both calls have
        // emitded.
        return Observable.zip(getWaterfallBannerObservable(request), getWaterfallGoodsObservable(request)) { bannerResponse, goodsResponse ->
            var list = ArrayList<MarketRestStaggeredGoodsTypeBean>()
            // 1 = banner, 0 = goods item
            if (bannerResponse.isSuccess() && bannerResponse.data?.banner.isNullOrEmpty().not()) {
                // Because the banner is added before any goods, when present it always sits at
                // position 0.
                list.add(MarketRestStaggeredGoodsTypeBean(1, bannerResponse.data as MarketRestBannerModel?))
            }
            // A failed goods call adds no goods, so the list may hold only the banner, or nothing
            // at all.
            if (goodsResponse.isSuccess()) {
                goodsResponse.data?.list?.forEach {
                    list.add(MarketRestStaggeredGoodsTypeBean(0, it))
                }
            }
            var response = BaseResponse2<MarketRestStaggeredGoodsBean, ExtraData>()
            // If the goods call failed, data is null, so sessionId and sorts are null and hasNext
            // is false.
            var bean = MarketRestStaggeredGoodsBean(goodsResponse.data?.sessionId, goodsResponse.data?.hasNext ?: false, goodsResponse.data?.sorts, list)
            // The success code is set even when both calls failed and the list is empty, so
            // callers cannot tell a failure from an empty page by code.
            response.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
            response.data = bean
            response
        }
    }

    /**
     * 获取瀑布流的营销框框接口
     */
    private fun getWaterfallBannerObservable(request: MarketRestWaterfallGoodsRequest?):
            Observable<BaseResponse2<MarketRestBannerModel, ExtraData>> {

        return FTRetrofitClientV3.getService(MarketRestBannerApi::class.java)
            .getMarketBannerInfo(request?.let { WaterfallBannerRequest(it) }, request?.rTraceId)
            .onErrorReturn {
                val errorResponse = BaseResponse2<MarketRestBannerModel, ExtraData>()
                errorResponse.code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                errorResponse
            }
    }

    /**
     * 获取瀑布流商品
     */
    private fun getWaterfallGoodsObservable(
        request: MarketRestWaterfallGoodsRequest?,
    ): Observable<BaseResponse2<MarketRestHomeGoodsBean, ExtraData>> {
        return FTRetrofitClientV3.getService(MarketRestGoodsListApi::class.java)
            .getMarketGoodsList(request, request?.rTraceId)
            .onErrorReturn {
                val errorResponse = BaseResponse2<MarketRestHomeGoodsBean, ExtraData>()
                errorResponse.code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                errorResponse
            }
    }

    /**
     * The six shared fields go to MarketBaseRequest in this order, and the banner body adds
     * searchSize, sorts and cartId.
     */
    private class WaterfallBannerRequest(request: MarketRestWaterfallGoodsRequest) :
        MarketBaseRequest(request.restaurantId, request.shippingType, request.rTraceId, request.goodsIdList, request.snId, request.sessionId) {

        /**
         * These values are read once at construction from the waterfall request.
         */
        val searchSize: Int = request.searchSize
        val sorts: String? = request.sorts
        val cartId: String? = request.cartId


    }
}
