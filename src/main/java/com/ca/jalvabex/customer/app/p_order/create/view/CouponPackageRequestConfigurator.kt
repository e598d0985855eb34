/*
 * Fills a CreateOrderRequestDsl with the coupon's data when invoked, so it can be passed wherever
 * a builder lambda is expected. It sets the coupon's id and type name, whether a coupon package or
 * membership must be bought, and then one package id chosen from three cases: a coupon package
 * purchase, a membership purchase, or neither (the constructor's couponPackageId).
 */
package com.ca.jalvabex.customer.app.p_order.create.view

import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl

/**
 * Create coupon package request configurator
 */
class CouponPackageRequestConfigurator(
    private val coupon: Coupon,
    private val couponPackageId: String?
) : (CreateOrderRequestDsl) -> Unit {
    override fun invoke(configBuilder: CreateOrderRequestDsl) {
        configBuilder.configCouponInfo(
            coupon.id,
            coupon.typeName
        )
        configBuilder.ignoreDiscount(0)
        configBuilder.needPurchaseCouponPackage(coupon.isNeedPurchaseCouponPackage)
        configBuilder.needPurchaseMembership(coupon.isNeedPurchaseMembership)
        // Package purchase is checked before membership, so a coupon flagged for both only gets a
        // package id from its card's coupon package and no prime id.
        if (coupon.isNeedPurchaseCouponPackage) {
            if (coupon.isDeityPack) {//Deity Pack
                configBuilder.configDeityPackPackageId(coupon?.card?.couponPackage?.id)
            } else {//Other - packages
                configBuilder.configCouponPackagePackageId(coupon?.card?.couponPackage?.id)
            }
        } else if (coupon.isNeedPurchaseMembership) {
            configBuilder.configPrimeCouponPackageId(coupon?.card?.membershipInfo?.couponPackageId)
        } else {
            // With no purchase needed, the id passed to the constructor is used, and it may be
            // null.
            configBuilder.configDeityPackPackageId(couponPackageId)
        }
    }
}
