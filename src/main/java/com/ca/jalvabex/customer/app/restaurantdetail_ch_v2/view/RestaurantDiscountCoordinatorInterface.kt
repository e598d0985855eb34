/*
 * Contract for loading discounts and vouchers and for claiming coupons or vouchers. Each call
 * reports back through a success callback; no failure callback is declared, so failures never
 * reach the caller through these signatures.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ReceiveCouponBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantDiscountsAndVoucherCouponsBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.RestaurantDiscountsAndVoucherCouponsUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.ReceiveCouponRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantReceiveVoucherRequest

/**
 * The success callbacks for the query and coupon calls take nullable results, so callers must
 * handle null. The voucher callback carries no data.
 */
interface RestaurantDiscountCoordinatorInterface {

    /**
     * 查询折扣，优惠领券和代金券数据。
     */
    fun queryRestaurantStoreOffersList(
        request: RestaurantDiscountsAndVoucherCouponsUseCase.Request,
        defaultSelectedVoucher: Boolean,
        onSuccess: (RestaurantDiscountsAndVoucherCouponsBean?) -> Unit
    )

    /**
     * 领取优惠领券
     */
    fun receiveRestaurantCoupon(
        request: ReceiveCouponRequest,
        onSuccess: (ReceiveCouponBean?) -> Unit
    )

    /**
     * 领取代金券。
     */
    fun receiveRestaurantVoucher(
        request: RestaurantReceiveVoucherRequest,
        onSuccess: () -> Unit
    )
}
