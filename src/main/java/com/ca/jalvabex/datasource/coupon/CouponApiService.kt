/*
 * Declares the coupon service's HTTP endpoints as a Retrofit interface. Each call returns an
 * RxJava Observable that emits a BaseResponse2 with the call's model and ExtraData. GET endpoints
 * pass their inputs as query parameters. POST endpoints take either a string map or a request
 * object as the body. The two dropdown popup endpoints carry a Domain annotation with key
 * "default", and the popup fetch also sets TokenAutoRefresh to disabled.
 */
package com.ca.jalvabex.datasource.coupon

import ca.jalvabex.android.net.extension.annotations.Domain
import ca.jalvabex.common.anotation.TokenAutoRefresh
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.model.coupon.CouponListOption
import com.ca.jalvabex.customer.app.couponsV2.module.CouponListV2Entity
import com.ca.jalvabex.model.coupon.CouponPurchaseModel
import com.ca.jalvabex.model.coupon.FallingPopViewBeanV2
import com.ca.jalvabex.model.coupon.PointExchangeCouponResultModel
import com.ca.jalvabex.model.coupon.RedeemCouponCodeData
import com.ca.jalvabex.model.coupon.RedeemCouponCodeRequest
import com.ca.jalvabex.model.user.CouponsTodayExpireAmountModel
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CouponApiService {

    /**
     * Retrofit leaves out query parameters whose value is null. A call that gives only filter,
     * pageNum and pageSize therefore sends useType=0 (COMMON) and no filterTag or sortType.
     * Passing useType as null drops it from the URL as well.
     */
    @GET("/api/couponservice/public/myCouponList")
    fun queryMyCouponsList(
        @Query("filter") filter: String?,
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("useType") useType: Int? = COMMON,
        @Query("filterTag") filterTag: String? = null, // 传该发券单的发券规则ID，聚焦该发券单的代金券。
        @Query("sortType") sortType: String? = null,
    ): Observable<BaseResponse2<CouponListV2Entity, ExtraData>>

    /**
     * Takes no parameters, so any per-user scope must come from the request's headers or session
     * rather than from this call.
     */
    @GET("/api/couponservice/public/myCouponExpireInfo")
    fun queryCouponsTodayExpireAmount(): Observable<BaseResponse2<CouponsTodayExpireAmountModel, ExtraData>>

    @GET("/api/couponservice/public/myCouponListOptions")
    fun queryMyCouponListOptions(): Observable<BaseResponse2<CouponListOption, ExtraData>>

    /**
     * The body map's keys are the field names the server reads. The repository fills in
     * couponPackageId, quantity and restaurantId.
     */
    @POST("/api/couponservice/public/couponPackage/purchase")
    fun queryCouponPurchase(@Body body: Map<String, String?>): Observable<BaseResponse2<CouponPurchaseModel, ExtraData>>

    /**
     * 点数兑换代金券兑换
     *
     * @param body cardId
     */
    @POST("/api/couponservice/public/redemption")
    fun doRedemptionCoupon(@Body body: Map<String, String?>): Observable<BaseResponse2<PointExchangeCouponResultModel, ExtraData>>

    /**
     * Fetches the popup with token auto refresh switched off. A failed token is not refreshed and
     * retried for this call, unlike the other endpoints.
     */
    @TokenAutoRefresh(enable = false)
    @Domain(domainKey = "default")
    @POST("/api/smart/marketing/app/public/dropdown/getPopupV2")
    fun getFallingPopUpV2(@Body body: Map<String, String?>): io.reactivex.Observable<BaseResponse2<FallingPopViewBeanV2, ExtraData>>

    /**
     * Pairs with getFallingPopUpV2. The repository sends id, page and result in the map.
     */
    @Domain(domainKey = "default")
    @POST("/api/smart/marketing/app/public/dropdown/report")
    fun reportFallingPopUpShowComplete(@Body body: Map<String, String?>): io.reactivex.Observable<BaseResponse2<Any, ExtraData>>

    /**
     * 兑换券码: the coupons a code gives
     */
    @POST("/api/couponservice/public/code/redeem")
    fun redeemCouponCode(@Body request: RedeemCouponCodeRequest): Observable<BaseResponse2<RedeemCouponCodeData, ExtraData>>

    /**
     * Values sent as the useType query parameter of queryMyCouponsList.
     */
    companion object {
        const val COMMON = 0   // 通用代金券
        const val RULE_MERCHANT_VOUCHER_TYPE = 1  // 新发券单-单店商家通用代金券
    }
}
