/*
 * Wraps VipApiService for membership management, retention, cancellation, refund, filtering, and
 * order and payment calls, all returned as RxJava Observables. Separate arguments are packed into
 * maps with fixed keys before forwarding, while request objects pass through unchanged. Most
 * methods share one lazily created service. queryVipManagerInfo and queryVipRetentionInfo instead
 * call FTRetrofitClientV3.create on every invocation.
 */
package com.ca.jalvabex.datasource.vip.repository

import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_user.vip.model.VipManagerInfoData
import com.ca.jalvabex.customer.app.p_user.vip.model.VipRefundResultData
import com.ca.jalvabex.datasource.vip.VipApiService
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.CreateVipOrderData
import com.ca.jalvabex.model.vip.MemberCreateOrderResultBean
import com.ca.jalvabex.model.vip.MemberDetailEntityV2
import com.ca.jalvabex.model.vip.MemberRestaurantFilterBean
import com.ca.jalvabex.model.vip.MembershipPayInfoBean
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipInfoRequest
import com.ca.jalvabex.model.vip.VipRetentionInfoData
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipSimpleInfoData
import com.ca.jalvabex.model.vip.request.MemberCreateOrderRequest

import io.reactivex.Observable

import retrofit2.http.Body

class VipApiRepository {

    private val apiService by lazy { FTRetrofitClientV3.create(VipApiService::class.java) }
    fun queryVipManagerInfo(): Observable<BaseResponse2<VipManagerInfoData, ExtraData>> = FTRetrofitClientV3.create(VipApiService::class.java).queryVipManagerInfo()
    /**
     * The retention payload is declared nullable inside the response, so subscribers must handle
     * missing data.
     */
    fun queryVipRetentionInfo(): Observable<BaseResponse2<VipRetentionInfoData?, ExtraData>> =
        FTRetrofitClientV3.create(VipApiService::class.java).queryVipRetentionInfo()

    fun retentionReward(): Observable<BaseResponse2<Unit, ExtraData>> = apiService.retentionReward()
    /**
     * The non-null source becomes the only entry of the map, under the key "source".
     */
    fun reportContinueToUseEvent(source: String): Observable<BaseResponse2<Unit, ExtraData>> = apiService.reportContinueToUseEvent(mutableMapOf("source" to source))
    /**
     * The three reason and status values may be null and are still written to the map. Only source
     * must be non-null.
     */
    fun closeVipSubscribe(
        reasonDescription: String?,
        reasonType: String?,
        retentionStatus: String?,
        source: String,
    ): Observable<BaseResponse2<Unit?, ExtraData>> = apiService.closeVipSubscribe(
        mutableMapOf(
            "reasonDescription" to reasonDescription,
            "reasonType" to reasonType,
            "retentionStatus" to retentionStatus,
            "source" to source
        )
    )

    /**
     * The single argument, although named request, is sent under the key statusDetailId.
     */
    fun doVipRefund(request: String?): Observable<BaseResponse2<VipRefundResultData?, ExtraData>> =
        apiService.doVipRefund(mutableMapOf("statusDetailId" to request))

    /**
     * The nullable tag id is forwarded directly, and the result's data is also nullable.
     */
    fun getMemberFilterList(filterTagId: String?): Observable<BaseResponse2<MemberRestaurantFilterBean?, ExtraData>> {
        return apiService.getMemberFilterList(filterTagId)
    }

    /**
     * 创建会员订单
     */
    fun memberCreateOrder(request: MemberCreateOrderRequest?): Observable<BaseResponse2<MemberCreateOrderResultBean, ExtraData>> {
        return apiService.memberCreateOrder(request)
    }

    /**
     * A read-only map is used here, and a null source or primeType is kept as an entry rather than
     * dropped.
     */
    fun getMemberDetail( source:String?,primeType:String?): Observable<BaseResponse2<MemberDetailEntityV2, ExtraData>> =
        apiService.getMemberDetail(mapOf("source" to source,"primeType" to primeType))

    /**
     * The same VipInfoRequest type feeds three calls: the pre-order summary here, order creation
     * through requestVipCreateOrder, and payment info.
     */
    fun requestVipPreOrder(request: VipInfoRequest): Observable<BaseResponse2<VipSimpleInfoData, ExtraData>>
    = apiService.requestVipPreOrder(request)

    fun createVipOrder(request: VipInfoRequest): Observable<BaseResponse2<CreateVipOrderData, ExtraData>> =
        apiService.requestVipCreateOrder(request)

    fun  requestVipPayInfo(@Body request: VipInfoRequest): Observable<BaseResponse2<MembershipPayInfoBean, ExtraData>>
            = apiService.requestVipPayInfo(request)

}
