/*
 * Declares the Retrofit endpoints for coupon lists, coupon code exchange, coupon package detail
 * and purchase, and merchant voucher detail, payment result, purchase and purchase history. Each
 * method returns an RxJava Observable of BaseResponse2 carrying a payload type plus ExtraData, so
 * no request is sent until a caller subscribes. The order-related lists put shippingType, wechatId
 * and bulkSn in the query string and send the order data as the JSON body. The voucher endpoints
 * take their paths from the companion constants.
 */
package com.ca.jalvabex.customer.app.couponsV2.api

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.couponsV2.usecase.MemberCouponCodeRequest
import com.ca.jalvabex.customer.app.couponsV2.usecase.MemberCouponsListRequest
import com.ca.jalvabex.customer.app.couponsV2.usecase.PurchaseCouponPackageUseCase
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity
import com.ca.jalvabex.customer.app.p_coupon.errand.request.ErrandOrderCouponListRequest
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.repository.VoucherPurchaseRequest
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherDetailBean
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherPaySuccessBean
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherPurchaseBean
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherPurchaseHistoryBean
import com.ca.jalvabex.customer.app.couponsV2.module.CouponListV2Entity
import com.ca.jalvabex.customer.business.coupons.OrderRequestCouponsWrapper
import com.ca.jalvabex.model.coupon.CouponPackageDetailBean
import com.ca.jalvabex.model.coupon.PurchaseCouponPackageBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CouponsListV2Api {
    /**
     * 用优惠卷码兑换会员卡或者券包
     * */
    @POST("/api/couponservice/public/membership/couponListByCode")
    fun codeExchangeMemberCoupon(@Body request: MemberCouponCodeRequest): Observable<BaseResponse2<CouponListV2Entity, ExtraData>>

    /**
     * 查询会员券列表
     * @param request
     */
    @POST("/api/couponservice/public/membership/couponList")
    fun queryMemberCouponsList(@Body request: MemberCouponsListRequest): Observable<BaseResponse2<CouponListV2Entity, ExtraData>>

    /**
     * 获取登录用户的优惠券列表接口
     */
    @GET("/api/couponservice/public/myCouponList")
    fun queryMyCouponsList(
        @Query("filter") filter: String?,
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("useType") useType: Int? = 0,
        @Query("filterTag") filterTag: String? = null,
        @Query("sortType") sortType: String? = null
    ): Observable<BaseResponse2<CouponListV2Entity, ExtraData>>

    /**
     * Sends the same three query values as codeExchangeCoupon and queryOrderVoucherCouponsList.
     * Here, though, the body is a non-null OrderRequestEntity, so a caller must build the order
     * entity before it can ask for the restaurant order's coupons.
     */
    @POST("/api/orderservice/public/place/restaurant/preOrder/couponList")
     fun queryOrderCouponsList(
        @Query("shippingType")shippingType: Int?,
        @Query("wechatId")wechatId: String?,
        @Body requestEntity: OrderRequestEntity,
        @Query("bulkSn")bulkSn: String?
    ): Observable<BaseResponse2<CouponListV2Entity, ExtraData>>

    /**
     * 优惠券激活码兑换: the order's coupon list after redeeming the code carried in the body
     * (special_coupon_code), sent like queryOrderCouponsList above. The app names no path for it;
     * this one is a guess after that list and the member code exchange (couponListByCode).
     */
    @POST("/api/orderservice/public/place/restaurant/preOrder/couponListByCode")
    fun codeExchangeCoupon(
        @Query("shippingType")shippingType: Int?,
        @Query("wechatId")wechatId: String?,
        @Body request: OrderRequestCouponsWrapper?,
        @Query("bulkSn")bulkSn: String?
    ): Observable<BaseResponse2<CouponListV2Entity, ExtraData>>

    /**
     * The coupons of an errand order, queried by its confirm-order process id. The app names no
     * path for it; this one follows the errand pre-order path (ErrandApiService) and the restaurant
     * order's coupon list above.
     */
    @POST("/api/orderservice/public/errand/preOrder/couponList")
    fun queryErrandOrderCouponsList(
        @Body request: ErrandOrderCouponListRequest
    ): Observable<BaseResponse2<CouponListV2Entity, ExtraData>>

    /**
     * Reads the couponPackageDetail path and parses it as a CouponListV2Entity, the same list type
     * the other coupon queries use. queryCouponPackageDetail reads a different purchase-page path
     * into CouponPackageDetailBean, so the two methods cannot stand in for each other.
     */
    @GET("/api/couponservice/public/couponPackageDetail")
     fun queryOrderPackageCouponsList(
        @Query("couponPackageId")couponPackageId: String?
    ): Observable<BaseResponse2<CouponListV2Entity, ExtraData>>

    /**
     * This literal path equals ORDER_VOUCHER_COUPONS_LIST in the companion, but the annotation
     * does not reference that constant, so editing one leaves the other unchanged.
     */
    @POST("/api/orderservice/public/place/order/merchantCouponList")
    fun queryOrderVoucherCouponsList(
        @Query("shippingType")shippingType: Int?,
        @Query("wechatId")wechatId: String?,
        @Body requestEntity: OrderRequestEntity?,
        @Query("bulkSn")bulkSn: String?
    ): Observable<BaseResponse2<CouponListV2Entity, ExtraData>>

    /**
     *  券包 页面
     * @param couponPackageId
     */
    @GET("/api/couponservice/public/couponPackage/purchase/page/detail")
    fun queryCouponPackageDetail(
        @Query("couponPackageId")couponPackageId: String?
    ): Observable<BaseResponse2<CouponPackageDetailBean, ExtraData>>

    /**
     * 会员券包购买
     * @param request
     */
    @POST("/api/couponservice/public/couponPackage/purchase")
    fun purchaseCouponPackage(@Body request: PurchaseCouponPackageUseCase.PurchaseCouponPackageRequest): Observable<BaseResponse2<PurchaseCouponPackageBean, ExtraData>>

    /**
     * Annotation arguments must be compile-time constants, which is why the voucher paths are
     * const val members of the companion object.
     */
    @GET(VOUCHER_DETAIL)
    fun queryVoucherDetail(
        @Query("restaurantId") restaurantId: String?,
        @Query("couponPackageId") couponPackageId: String?
    ): Observable<BaseResponse2<VoucherDetailBean, ExtraData>>

    @GET(VOUCHER_PAY_SUCCESS)
    fun queryVoucherPaySuccess(@Query("orderSn") orderSn: String?): Observable<BaseResponse2<VoucherPaySuccessBean, ExtraData>>

    /**
     * VOUCHER_PURCHASE is the same path that purchaseCouponPackage posts to. Both methods
     * therefore hit one endpoint with different request bodies and read the reply into different
     * bean types.
     */
    @POST(VOUCHER_PURCHASE)
    fun queryVoucherPurchase(@Body requestEntity: VoucherPurchaseRequest): Observable<BaseResponse2<VoucherPurchaseBean, ExtraData>>

    /**
     * All three parameters are non-null Int, so every call sends pageNum, pageSize and type,
     * unlike the nullable paging arguments of queryMyCouponsList.
     */
    @GET(PURCHASE_HISTORY)
    fun queryVoucherPurchaseHistoryList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int
    ): Observable<BaseResponse2<VoucherPurchaseHistoryBean, ExtraData>>


    companion object{
        const val VOUCHER_DETAIL = "/api/couponservice/public/couponPackage/merchant/voucher"
        const val VOUCHER_PAY_SUCCESS = "/api/couponservice/public/couponPackage/merchant/voucher/order"
        const val VOUCHER_PURCHASE = "/api/couponservice/public/couponPackage/purchase"
        const val PURCHASE_HISTORY = "/api/couponservice/public/coupon/package/records"
        const val ORDER_VOUCHER_COUPONS_LIST = "/api/orderservice/public/place/order/merchantCouponList"
    }
}
