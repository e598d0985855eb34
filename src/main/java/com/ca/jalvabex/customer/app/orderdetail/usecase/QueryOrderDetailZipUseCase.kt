/*
 * Loads an order's detail and, on the first request only, a pursuit recommendation, and merges
 * them into one OrderDetailInfoZipBean response. getObserver zips both calls the first time and
 * then queries detail alone, using pursuitObservable as the marker that the first call happened.
 * Errors from either endpoint become an ERROR_UNKNOWN response, so the zip still emits.
 * assembleData changes the detail bean in place before wrapping it: it copies cached floating ads
 * into the map info and first-card timing into the invite-order info.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.common.cache.OrderFloatingAdsCacheUtil
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.PursuitRestWidgetBean
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.usecase.PursuitRecommendApi
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.usecase.PursuitRecommendRequest
import com.ca.jalvabex.datasource.orders.OrderApiService
import com.ca.jalvabex.domain.orders.QueryOrderDetailRequest
import com.ca.jalvabex.model.order.detail.OrderDetailBean

import io.reactivex.Observable

class QueryOrderDetailZipUseCase(owner: LifecycleOwner) :
    NetUseCase<QueryOrderDetailRequest, OrderDetailInfoZipBean, ExtraData>(owner) {

    /**
     * Set on the first getObserver call and never reset, so each instance requests the
     * recommendation at most once.
     */
    private var pursuitObservable: Observable<BaseResponse2<PursuitRestWidgetBean, ExtraData>>? =
        null

    override fun getObserver(request: QueryOrderDetailRequest): Observable<BaseResponse2<OrderDetailInfoZipBean, ExtraData>> {
        // Zip emits only when both sources have emitted; if either completes empty, no result is
        // produced.
        if (pursuitObservable == null) {
            pursuitObservable = queryPursuitRecommendObserver(request)
            return Observable.zip(queryOrderDetailObserver(request), pursuitObservable!!) { orderRsp, pursuitRsp ->
                val result = assembleData(orderRsp, pursuitRsp)
                return@zip result
            }
        }
        // Later calls pass null, so pursuitRecommend is null in every response after the first.
        return queryOrderDetailObserver(request).map {
            assembleData(it, null)
        }
    }

    private fun queryOrderDetailObserver(request: QueryOrderDetailRequest): Observable<BaseResponse2<OrderDetailBean, ExtraData>> {
        return FTRetrofitClientV3.getService(OrderApiService::class.java)
            .queryOrderDetail(request.orderSn, request.businessType)
            .onErrorReturn {
                BaseResponse2<OrderDetailBean, ExtraData>().apply {
                    this.code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                }
            }
    }

    private fun queryPursuitRecommendObserver(request: QueryOrderDetailRequest): Observable<BaseResponse2<PursuitRestWidgetBean, ExtraData>> {
        return FTRetrofitClientV3.getService(PursuitRecommendApi::class.java)
            .recommend(PursuitRecommendRequest(request.orderSn))
            .onErrorReturn {
                BaseResponse2<PursuitRestWidgetBean, ExtraData>().apply {
                    this.code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                }
            }
    }

    private fun assembleData(
        orderDetailResponse: BaseResponse2<OrderDetailBean, ExtraData>,
        pursuitRecommendResponse: BaseResponse2<PursuitRestWidgetBean, ExtraData>?
    ): BaseResponse2<OrderDetailInfoZipBean, ExtraData> {

        val orderDetailData: OrderDetailBean? = orderDetailResponse.data
        //将缓存的订单悬浮广告数据写入地图信息
        extendMapInfo(orderDetailData)
        //用首张红包卡片的倒计时与截止时间填充邀请下单信息
        convertThreeGuideRedPackageInfo(orderDetailData)

        val orderDetailInfoZipBean = OrderDetailInfoZipBean(
            orderDetail = orderDetailData,
            pursuitRecommend = pursuitRecommendResponse?.data
        )

        val result = BaseResponse2<OrderDetailInfoZipBean, ExtraData>()
        // Code and message come only from the detail response; the recommendation's status is
        // dropped.
        result.code = orderDetailResponse.code
        result.message = orderDetailResponse.message
        result.data = orderDetailInfoZipBean
        return result
    }

    ///订单详情-用首张红包卡片的倒计时与截止时间填充邀请下单信息
    private fun convertThreeGuideRedPackageInfo(orderDetailData: OrderDetailBean?) {
        orderDetailData?.also { orderDetailInfo ->
            orderDetailInfo.smartMarketingInfo?.apply {
                this.inviteOrder?.also {
                    // Null cards are skipped. With no usable card, the countdown becomes 0 and the
                    // deadline null, overwriting any earlier values.
                    val firstCard = it.cards?.filterNotNull()?.firstOrNull()
                    it.countDowntimeStamp =
                        firstCard?.countDowntimeStamp ?: 0L
                    it.deadLineTime = firstCard?.deadLineTime
                }
            }
        }
    }

    /**
     * 为订单详情地图信息补充缓存的悬浮广告数据
     */
    private fun extendMapInfo(orderDetailData: OrderDetailBean?) {
        orderDetailData?.also { orderDetailInfo ->
            orderDetailInfo.mapInfo?.apply {
                // Only a non-null cached value replaces floatingBean; when the cache is empty, the
                // map info keeps what the server sent.
                OrderFloatingAdsCacheUtil.getInstance().orderFloatingAdsCacheData?.let {
                    this.floatingBean = it
                }
            }
        }
    }
}
