/*
 * Forwards hybrid page requests to a lazily created service and returns its Observable unchanged.
 * These are red packet, evaluation popup, order banner share, share link and local life guide
 * info, plus two reports. Request objects pass straight through without checks or mapping,
 * including null ones where the parameter type allows it. Any validation therefore happens outside
 * this class.
 */
package com.ca.jalvabex.datasource.hybrid.repository

import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.hybrid.HybridApiService
import com.ca.jalvabex.customer.app.payresult_v2.model.EvaluatePopupBean
import com.ca.jalvabex.customer.app.orderdetail.model.ShareOrderLinkBean
import com.ca.jalvabex.customer.app.redpacket.module.RedPacketBean
import com.ca.jalvabex.model.hybrid.request.GetShareOrderLinkRequest
import com.ca.jalvabex.model.hybrid.request.LocalLifeGuideInfoRequest
import com.ca.jalvabex.customer.app.payresult_v2.model.OrderBannerShareRequest
import com.ca.jalvabex.customer.app.redpacket.usecase.RedPacketUseCase.RedPacketRequestBody
import com.ca.jalvabex.model.hybrid.request.ReportRedPackageShowRequest
import com.ca.jalvabex.model.notification.LocalLifeWeComGuideModel
import com.ca.jalvabex.model.order.list.OrderBannerShareBean

import io.reactivex.Observable

import retrofit2.http.Body

class HybridApiRepository : IHybridApiRepository {
    /**
     * Built on first access from the shared client and reused; Kotlin's default lazy synchronizes
     * that first creation.
     */
    private val apiService by lazy {
        FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.retrofitClient,
            HybridApiService::class.java
        )
    }

    override fun requestRedPacket(body: RedPacketRequestBody?): Observable<BaseResponse2<RedPacketBean, ExtraData>> {
        // The body may be null and is handed over as received.
        return apiService.requestRedPacket(body)
    }

    override fun isShowEvaluate(scene: String?): Observable<BaseResponse2<EvaluatePopupBean, ExtraData>> {
        // The scene string, nullable, is the only input and is passed through untouched.
        return apiService.isShowEvaluate(scene)
    }

    override fun queryOrderBannerShare(request: OrderBannerShareRequest): Observable<BaseResponse2<OrderBannerShareBean, ExtraData>> {
        // Unlike the neighbouring methods, this request parameter is non-null, so Kotlin rejects a
        // null before the service is reached.
        return apiService.queryOrderBannerShare(request)
    }

    override fun getShareOrderLink(request: GetShareOrderLinkRequest?): Observable<BaseResponse2<ShareOrderLinkBean, ExtraData>> {
        return apiService.getShareOrderLink(request)
    }

    override fun getLocalLifeWechatGuideInfo(request: LocalLifeGuideInfoRequest?): Observable<BaseResponse2<LocalLifeWeComGuideModel, ExtraData>> {
        return apiService.getLocalLifeWechatGuideInfo(request)
    }

    override fun reportRedPackageShow(request: ReportRedPackageShowRequest?): Observable<BaseResponse2<Any, ExtraData>> {
        // Passes the nullable request through; the response body type is Any, so callers get no
        // typed payload.
        return apiService.reportRedPackageShow(request)
    }

    /**
     * The service method that runs is reportLocalServiceBehavior, whose name differs from this
     * one. The params map is forwarded unchanged as the request content.
     */
    override fun reportingLocalServiceBehavior(@Body params: Map<String, Any>): Observable<BaseResponse2<Any, ExtraData>> {
        return apiService.reportLocalServiceBehavior(params)
    }
}
