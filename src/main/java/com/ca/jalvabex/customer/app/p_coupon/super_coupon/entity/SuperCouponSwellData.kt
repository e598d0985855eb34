/*
 * Holds what the super-coupon swell dialog needs, as a Parcelable so it can travel in the dialog's
 * arguments. Prices stay strings and are shown as given, with no arithmetic done on them.
 * SuperCouponSwellDataBuilder collects the values one by one, and createSwellData runs a block on
 * a fresh builder and returns its build.
 */
package com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity

import android.os.Parcelable

import com.ca.jalvabex.customer.app.p_coupon.super_coupon.view.SuperCouponSwellPage

import kotlinx.parcelize.Parcelize

/**
 * What the swell dialog shows and sends: the coupon as it is, how far it can swell
 * ([maxSwellPrice]) and what the restaurant adds ([rewardPrice]).
 */
@Parcelize
data class SuperCouponSwellData(
    val couponId: String?,
    val couponPrice: String?,
    val couponRule: String?,
    val maxSwellPrice: String?,
    val rewardPrice: String?,
    val restaurantId: String?,
    val currency: String?,
    val pageSource: SuperCouponSwellPage,
    val isDeityPackCoupon: Boolean
) : Parcelable

/**
 * Builds a [SuperCouponSwellData]; unset values stay null, the page is the restaurant page.
 */
class SuperCouponSwellDataBuilder {
    /**
     * Each string field starts out null and stays null unless its setter is called.
     */
    private var couponId: String? = null
    private var couponPrice: String? = null
    private var couponRule: String? = null
    private var maxSwellPrice: String? = null
    private var rewardPrice: String? = null
    private var restaurantId: String? = null
    private var currency: String? = null
    /**
     * Unless set, the swell request reports the restaurant page as its source.
     */
    private var pageSource: SuperCouponSwellPage = SuperCouponSwellPage.RESTAURANT
    /**
     * Defaults to false; the dialog passes this flag on to the listener after a swell.
     */
    private var isDeityPackCoupon: Boolean = false

    /**
     * Each setter returns the builder itself through apply, so calls chain. Calling a setter twice
     * keeps the last value.
     */
    fun couponId(value: String?) = apply { couponId = value }
    fun couponPrice(value: String?) = apply { couponPrice = value }
    fun couponRule(value: String?) = apply { couponRule = value }
    fun maxSwellPrice(value: String?) = apply { maxSwellPrice = value }
    fun rewardPrice(value: String?) = apply { rewardPrice = value }
    fun restaurantId(value: String?) = apply { restaurantId = value }
    fun currency(value: String?) = apply { currency = value }
    fun pageSource(value: SuperCouponSwellPage) = apply { pageSource = value }
    fun isDeityPackCoupon(value: Boolean) = apply { isDeityPackCoupon = value }

    /**
     * Makes a new instance from the current values on every call, so the builder can be changed
     * and built again.
     */
    fun build() = SuperCouponSwellData(
        couponId, couponPrice, couponRule, maxSwellPrice, rewardPrice, restaurantId, currency,
        pageSource, isDeityPackCoupon
    )
}

/**
 * For example, createSwellData { couponId("c1"); currency("$") } yields couponId c1 and currency
 * $, every other string null, pageSource RESTAURANT and isDeityPackCoupon false.
 */
fun createSwellData(block: SuperCouponSwellDataBuilder.() -> Unit): SuperCouponSwellData =
    SuperCouponSwellDataBuilder().apply(block).build()
