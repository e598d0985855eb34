/*
 * Defines the coupon data operations that callers use through the IRepository type, independent of
 * how they reach the network. Every method returns an RxJava Observable of BaseResponse2 paired
 * with ExtraData. CouponApiRepository is the implementation, and it maps each parameter list onto
 * a service request.
 */
package com.ca.jalvabex.datasource.coupon.repository

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.IRepository
import com.ca.jalvabex.model.coupon.CouponListOption
import com.ca.jalvabex.model.coupon.CouponPurchaseModel
import com.ca.jalvabex.model.coupon.FallingPopViewBeanV2
import com.ca.jalvabex.model.coupon.PointExchangeCouponResultModel
import com.ca.jalvabex.model.user.CouponsTodayExpireAmountModel
import io.reactivex.Observable

interface ICouponApiRepository : IRepository {

    /**
     * 积分兑换代金券
     */
    fun doRedemptionCoupon(cardId: String?): Observable<BaseResponse2<PointExchangeCouponResultModel, ExtraData>>

    /**
     * 购买优惠券
     */
    fun queryCouponPurchase(
        couponPackageId: String?, quantity: String, restaurantId: String? = null
    ): Observable<BaseResponse2<CouponPurchaseModel, ExtraData>>

    /**
     * Requests the popup for a page. Both arguments may be null.
     */
    fun getFallingPopUpV2(
        page: String?,
        openApp: String?
    ): Observable<BaseResponse2<FallingPopViewBeanV2, ExtraData>>

    /**
     * Reports the outcome of a popup shown by getFallingPopUpV2. The response model is Any because
     * the body is not read into a specific type.
     */
    fun reportFallingPopUpShowComplete(
        id: String,
        page: String?,
        result: String
    ): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * Returns the options available for filtering the user's coupon list.
     */
    fun queryMyCouponListOptions(): Observable<BaseResponse2<CouponListOption, ExtraData>>

    /**
     * Returns the model for the user's coupons that expire today.
     */
    fun queryCouponsTodayExpireAmount(): Observable<BaseResponse2<CouponsTodayExpireAmountModel, ExtraData>>
}
