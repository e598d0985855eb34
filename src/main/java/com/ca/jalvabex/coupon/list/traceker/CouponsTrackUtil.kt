/*
 * Gives the coupon module its own name for the couponsV2 tracker. Each method passes its arguments
 * unchanged to the method of the same name and sends no events itself.
 */
package com.ca.jalvabex.coupon.list.traceker

/**
 * 优惠券与券包埋点: the coupon module's name for
 * [com.ca.jalvabex.customer.app.couponsV2.track.CouponsTrackUtil], which sends the events.
 */
object CouponsTrackUtil {

    /**
     * This field holds the couponsV2 object itself. Any change of behaviour there applies to every
     * forwarding call below.
     */
    private val tracker = com.ca.jalvabex.customer.app.couponsV2.track.CouponsTrackUtil

    fun buttonFromCouponClick(couponType: String?, cardId: String?, kind: Int?) =
        tracker.buttonFromCouponClick(couponType, cardId, kind)

    fun couponConfirmDialogUseClick(kind: String) = tracker.couponConfirmDialogUseClick(kind)

    fun couponConfirmDialogNoUseClick(kind: String) = tracker.couponConfirmDialogNoUseClick(kind)

    fun couponPackageDisplay(restaurantId: String?, packageId: String?) =
        tracker.couponPackageDisplay(restaurantId, packageId)

    fun couponPackageClick(isSelect: Boolean) = tracker.couponPackageClick(isSelect)

    fun couponPackageDetailView() = tracker.couponPackageDetailView()

    fun selectUnpaidCouponPackageCoupon(restaurantId: String?) =
        tracker.selectUnpaidCouponPackageCoupon(restaurantId)
}
