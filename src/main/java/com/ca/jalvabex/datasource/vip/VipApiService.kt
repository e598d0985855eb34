/*
 * Declares the membership endpoints as a Retrofit interface: each method maps one path constant to
 * a GET or POST and returns an Rx Observable of the server's wrapped response. GET calls send
 * nothing or a single query parameter. POST calls send a body built from a string map or a request
 * object, or no body at all. Several results have a nullable data type, so callers must allow a
 * successful response with no data.
 */
package com.ca.jalvabex.datasource.vip

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.vip.model.CreateVipOrderData
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipInfoRequest
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipSimpleInfoData
import com.ca.jalvabex.customer.app.p_user.vip.model.VipManagerInfoData
import com.ca.jalvabex.customer.app.p_user.vip.model.VipRefundResultData
import com.ca.jalvabex.model.vip.MemberCreateOrderResultBean
import com.ca.jalvabex.model.vip.MemberDetailEntityV2
import com.ca.jalvabex.model.vip.MemberRestaurantFilterBean
import com.ca.jalvabex.model.vip.MembershipPayInfoBean
import com.ca.jalvabex.model.vip.VipRetentionInfoData
import com.ca.jalvabex.model.vip.request.MemberCreateOrderRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The membership service. Every path begins with "/", so it is resolved against the host root of
 * FTRetrofitClientV3's base URL; the pre-order and create-order paths are those of the app's
 * restaurant VipApiService, the others follow the same "/api/membership/public" scheme.
 */
private const val URL_VIP_PRE_ORDER = "/api/membership/public/user_status/merchant/detail/open"
private const val URL_VIP_CREATE_ORDER = "/api/membership/public/order/create"
private const val URL_VIP_PAY_INFO = "/api/membership/public/order/payInfo"
private const val URL_VIP_MANAGER_INFO = "/api/membership/public/user_status/manage/info"
private const val URL_VIP_RETENTION_INFO = "/api/membership/public/user_status/retention/info"
private const val URL_VIP_RETENTION_REWARD = "/api/membership/public/user_status/retention/reward"
private const val URL_VIP_CONTINUE_TO_USE = "/api/membership/public/user_status/retention/continue"
private const val URL_VIP_CLOSE_SUBSCRIBE = "/api/membership/public/subscribe/close"
private const val URL_VIP_REFUND = "/api/membership/public/order/refund"
private const val URL_MEMBER_FILTER_LIST = "/api/membership/public/restaurant/filter/list"
private const val URL_MEMBER_CREATE_ORDER = "/api/membership/public/order/member/create"
/**
 * The member detail path sits under user_status, beside the manager-info and retention paths.
 */
private const val URL_MEMBER_DETAIL = "/api/membership/public/user_status/detail"

/**
 * Without this, Kotlin emits "? extends" wildcards for the Map value types, which Retrofit
 * rejects.
 */
@JvmSuppressWildcards
interface VipApiService {

    @GET(URL_VIP_MANAGER_INFO)
    fun queryVipManagerInfo(): Observable<BaseResponse2<VipManagerInfoData, ExtraData>>

    /**
     * The data type is nullable, so a successful response may still carry no retention info.
     */
    @GET(URL_VIP_RETENTION_INFO)
    fun queryVipRetentionInfo(): Observable<BaseResponse2<VipRetentionInfoData?, ExtraData>>

    /**
     * Sends a POST with no body; the Unit data type means only the wrapper's status matters.
     */
    @POST(URL_VIP_RETENTION_REWARD)
    fun retentionReward(): Observable<BaseResponse2<Unit, ExtraData>>

    /**
     * This map admits no null values, unlike the bodies of closeVipSubscribe and doVipRefund.
     */
    @POST(URL_VIP_CONTINUE_TO_USE)
    fun reportContinueToUseEvent(@Body params: Map<String, String>): Observable<BaseResponse2<Unit, ExtraData>>

    @POST(URL_VIP_CLOSE_SUBSCRIBE)
    fun closeVipSubscribe(@Body params: Map<String, String?>): Observable<BaseResponse2<Unit?, ExtraData>>

    @POST(URL_VIP_REFUND)
    fun doVipRefund(@Body params: Map<String, String?>): Observable<BaseResponse2<VipRefundResultData?, ExtraData>>

    @GET(URL_MEMBER_FILTER_LIST)
    fun getMemberFilterList(@Query("filterTagId") filterTagId: String?): Observable<BaseResponse2<MemberRestaurantFilterBean?, ExtraData>>

    @POST(URL_MEMBER_CREATE_ORDER)
    fun memberCreateOrder(@Body request: MemberCreateOrderRequest?): Observable<BaseResponse2<MemberCreateOrderResultBean, ExtraData>>

    /**
     * Member detail is fetched by POST with a body map rather than by GET.
     */
    @POST(URL_MEMBER_DETAIL)
    fun getMemberDetail(@Body params: Map<String, String?>): Observable<BaseResponse2<MemberDetailEntityV2, ExtraData>>

    /**
     * The pre-order, create-order and pay-info calls all take a VipInfoRequest body; only the path
     * and the data type of the answer differ.
     */
    @POST(URL_VIP_PRE_ORDER)
    fun requestVipPreOrder(@Body request: VipInfoRequest): Observable<BaseResponse2<VipSimpleInfoData, ExtraData>>

    @POST(URL_VIP_CREATE_ORDER)
    fun requestVipCreateOrder(@Body request: VipInfoRequest): Observable<BaseResponse2<CreateVipOrderData, ExtraData>>

    @POST(URL_VIP_PAY_INFO)
    fun requestVipPayInfo(@Body request: VipInfoRequest): Observable<BaseResponse2<MembershipPayInfoBean, ExtraData>>
}
