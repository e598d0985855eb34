/*
 * Loads a restaurant's details and its discount attributes in parallel and merges them into one
 * MarketRestInfoZipBean response. Each request turns a thrown error into a response with the
 * unknown-error code, so zip still gets one item from each side instead of failing. Before
 * merging, the restaurant response has its delivery options trimmed to the supermarket types. A
 * metrics event is sent on every combined result.
 */
package com.ca.jalvabex.customer.app.market.home.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.market.home.model.MarketRestInfoZipBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantInfoEntity
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryRestaurantDetailUseCase.QueryRestaurantRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantSentryMetrics
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailAttributeBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.QueryRestaurantDetailAttributeRequest

import io.reactivex.Observable

class MarketRestInfoZipUseCase(owner: LifecycleOwner) :
    NetUseCase<QueryRestaurantRequest, MarketRestInfoZipBean, ExtraData>(owner) {

    override fun getObserver(request: QueryRestaurantRequest): Observable<BaseResponse2<MarketRestInfoZipBean, ExtraData>> {
        // zip pairs one restaurant response with one discount response and runs this block only
        // after both have emitted. A failed side contributes null data rather than aborting the
        // whole result.
        return Observable.zip(
            getMarketRestInfoObservable(request),
            getMarketRestDiscountInfoObservable(request)
        ) { restResponse, discountResponse ->

            // 解析餐馆信息
            val restBean = if (restResponse.isSuccess) restResponse.data else null

            // 解析优惠信息
            val discountBean =
                if (discountResponse.isSuccess) discountResponse.data else null

            // 上报优惠信息加载情况
            val restId = request.id
            val shippingType = request.shippingType
            // cartId is null whenever the discount request failed, and the metrics call is still
            // made in that case.
            val cartId = discountBean?.cartId
            RestaurantSentryMetrics.getInstance()
                .sendAttributeSentryMetrics(restId, shippingType.toString(), cartId)

            // 数据处理
            val extraData = MarketRestInfoZipBean(restBean, discountBean)

            // 返回结果
            BaseResponse2<MarketRestInfoZipBean, ExtraData>().also {
                // Code and message come from the restaurant response only, so a failed discount
                // request alone does not change the result code and shows up only as a null
                // discount part.
                it.code = restResponse.code
                it.message = restResponse.message
                it.data = extraData
            }
        }
    }

    /**
     * 加载餐馆信息
     */
    private fun getMarketRestInfoObservable(request: QueryRestaurantRequest): Observable<BaseResponse2<RestaurantBean, ExtraData>> {
        return FTRetrofitClientV3.getService(ChRestaurantApiService::class.java).queryRestaurantDetail(
            request,
            request.rTraceId
        ).onErrorReturn {
            //异常时返回未知错误
            val response = BaseResponse2<RestaurantBean, ExtraData>().also {
                // Only the code is set here, and the isSuccess check in the zip block then decides
                // whether any restaurant data is used.
                it.code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
            }
            response
        }.doOnNext { response ->
            if (response?.isSuccess == true) {
                response.data?.let { detailInfo ->
                    // 定制超市逻辑: 只保留超市需要的配送方式
                    val shippingTypeDocsList =
                        filterMarketShippingTypes(detailInfo.shippingTypeDocsList)
                    // The detail object is changed in place before zip sees it, so the merged bean
                    // already holds the filtered list, and a null input list stays null.
                    detailInfo.updateShippingTypeDocsList(shippingTypeDocsList)
                }
            }
        }
    }

    /**
     * 加载优惠信息
     */
    private fun getMarketRestDiscountInfoObservable(request: QueryRestaurantRequest): Observable<BaseResponse2<RestaurantDetailAttributeBean, ExtraData>> {
        // shippingType is converted to a string for this request, while the restaurant request
        // passes the original request object unchanged.
        val attributeRequest = QueryRestaurantDetailAttributeRequest(
            request.id,
            request.shippingType.toString(),
            request.sn,
            request.rTraceId
        )
        return FTRetrofitClientV3.getService(ChRestaurantApiService::class.java)
            .queryRestaurantDetailAttribute(
                attributeRequest,
                attributeRequest.rTraceId
            )
            .onErrorReturn {
                //异常时返回未知错误
                val response = BaseResponse2<RestaurantDetailAttributeBean, ExtraData>().also {
                    it.code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                }
                response
            }
    }

    /**
     * 过滤Market需要的配送方式：
     * 仅保留类型为1、0、12、13的配送方式，保持原有顺序。
     */
    private fun filterMarketShippingTypes(shippingTypeDocs: List<RestaurantInfoEntity.ETAInfo.ShippingTypeDocsBean?>?) =
        shippingTypeDocs?.filter { shippingTypeDocsBean ->
            val shippingType = shippingTypeDocsBean?.shippingType
            // Keeps types 0, 1, 12 and 13 in their original order, drops null entries and entries
            // without a type, then keeps at most three. For example, types [0, 2, 1, 13, 12] give
            // [0, 1, 13].
            shippingType == 1 || shippingType == 0 || shippingType == 12 || shippingType == 13
        }?.take(3) // 最多取前3个
}
