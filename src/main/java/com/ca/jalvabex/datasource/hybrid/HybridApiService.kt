/*
 * Declares Retrofit endpoints for hybrid pages: order banner and group share links, the evaluate
 * popup check, the red packet popup, the local life guide and two reports. Most bodies are typed
 * request classes. Retrofit rejects a null @Body value, so the nullable body parameters still need
 * a non-null argument at runtime. isShowEvaluate is the only GET, and a null scene leaves its
 * query parameter out.
 */
package com.ca.jalvabex.datasource.hybrid

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.orderdetail.model.ShareOrderLinkBean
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
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 订单Banner分享链接
 */
private const val ORDER_BANNER_SHARE = "/api/smart/marketing/app/shareLink/build"

/**
 * 拼团分享链接
 */
private const val SHARE_ORDER_LINK = "/api/smart/marketing/app/lottery/group/link/build"

/**
 * 是否弹出评价页面
 */
private const val IS_SHOW_EVALUATE = "/api/smart/marketing/app/popup/evaluate/isPopup"

/**
 * 新版红包
 */
private const val RED_PACKET = "/api/smart/marketing/app/popup"

/**
 * The next three paths are not among the app's paths; they follow the
 * "/api/smart/marketing/app" scheme of the calls above.
 */
private const val LOCAL_LIFE_WECHAT_GUIDE_INFO = "/api/smart/marketing/app/localLife/wecom/guide"

/**
 * Extends the RED_PACKET path, but Retrofit uses the whole string, so the two are separate
 * endpoints.
 */
private const val REPORT_RED_PACKAGE_SHOW = "/api/smart/marketing/app/popup/redPackage/show"

private const val REPORT_LOCAL_SERVICE_BEHAVIOR = "/api/smart/marketing/app/localService/behavior/report"


/**
 * The two report methods type their payload as Any, so no payload class is bound to their
 * responses.
 */
interface HybridApiService {
    /**
     * The only body parameter here declared non-null, so Kotlin rejects a null request at compile
     * time.
     */
    @POST(ORDER_BANNER_SHARE)
    fun queryOrderBannerShare(@Body request: OrderBannerShareRequest): Observable<BaseResponse2<OrderBannerShareBean, ExtraData>>

    @POST(SHARE_ORDER_LINK)
    fun getShareOrderLink(@Body request: GetShareOrderLinkRequest?): Observable<BaseResponse2<ShareOrderLinkBean, ExtraData>>

    /**
     * 是否弹出评论框
     */
    @GET(IS_SHOW_EVALUATE)
    fun isShowEvaluate(@Query("scene") scene: String? ): Observable<BaseResponse2<EvaluatePopupBean, ExtraData>>

    /**
     * 新版红包
     */
    @POST(RED_PACKET)
    fun requestRedPacket(@Body body: RedPacketRequestBody?): Observable<BaseResponse2<RedPacketBean, ExtraData>>

    @POST(LOCAL_LIFE_WECHAT_GUIDE_INFO)
    fun getLocalLifeWechatGuideInfo(@Body request: LocalLifeGuideInfoRequest?): Observable<BaseResponse2<LocalLifeWeComGuideModel, ExtraData>>

    @POST(REPORT_RED_PACKAGE_SHOW)
    fun reportRedPackageShow(@Body request: ReportRedPackageShowRequest?): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * Without this annotation, Map<String, Any> would compile to Map<String, ? extends Object> in
     * Java, and Retrofit refuses wildcard parameter types. The annotation keeps the signature as
     * Map<String, Object>.
     */
    @JvmSuppressWildcards
    @POST(REPORT_LOCAL_SERVICE_BEHAVIOR)
    fun reportLocalServiceBehavior(@Body params: Map<String, Any>): Observable<BaseResponse2<Any, ExtraData>>
}
