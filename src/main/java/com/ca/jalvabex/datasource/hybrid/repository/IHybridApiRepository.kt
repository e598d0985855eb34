/*
 * Declares the repository contract for the hybrid calls, with one method per HybridApiService
 * method and the same argument and return types, so implementations can forward arguments and hand
 * back the service's Observable unchanged.
 */
package com.ca.jalvabex.datasource.hybrid.repository

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.orderdetail.model.ShareOrderLinkBean
import com.ca.jalvabex.datasource.IRepository
import com.ca.jalvabex.customer.app.payresult_v2.model.EvaluatePopupBean
import com.ca.jalvabex.customer.app.redpacket.module.RedPacketBean
import com.ca.jalvabex.model.hybrid.request.GetShareOrderLinkRequest
import com.ca.jalvabex.model.hybrid.request.LocalLifeGuideInfoRequest
import com.ca.jalvabex.model.hybrid.request.ReportRedPackageShowRequest
import com.ca.jalvabex.model.notification.LocalLifeWeComGuideModel
import com.ca.jalvabex.customer.app.payresult_v2.model.OrderBannerShareRequest
import com.ca.jalvabex.customer.app.redpacket.usecase.RedPacketUseCase.RedPacketRequestBody
import com.ca.jalvabex.model.order.list.OrderBannerShareBean

import io.reactivex.Observable

import retrofit2.http.Body

interface IHybridApiRepository : IRepository {

    /**
     * Takes a non-null request, matching the service's only non-null body.
     */
    fun queryOrderBannerShare(request: OrderBannerShareRequest): Observable<BaseResponse2<OrderBannerShareBean, ExtraData>>

    fun getShareOrderLink(@Body request: GetShareOrderLinkRequest?): Observable<BaseResponse2<ShareOrderLinkBean, ExtraData>>

    /**
     * A null scene passed through to the service makes Retrofit leave the scene query parameter
     * out.
     */
    fun isShowEvaluate(scene: String? ): Observable<BaseResponse2<EvaluatePopupBean, ExtraData>>

    fun requestRedPacket(@Body body: RedPacketRequestBody?): Observable<BaseResponse2<RedPacketBean, ExtraData>>

    fun getLocalLifeWechatGuideInfo(request: LocalLifeGuideInfoRequest?): Observable<BaseResponse2<LocalLifeWeComGuideModel, ExtraData>>

    fun reportRedPackageShow(request: ReportRedPackageShowRequest?): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * Named reportingLocalServiceBehavior, while the service method is reportLocalServiceBehavior,
     * so a search for one name misses the other.
     */
    fun reportingLocalServiceBehavior(@Body params: Map<String, Any>): Observable<BaseResponse2<Any, ExtraData>>
}
