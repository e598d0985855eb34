/*
 * Carries the parameters of a subscription info query or order creation as a Parcelable whose
 * fields are mostly private. Callers go through the companion functions, which fill a Builder or a
 * CreateOrderBuilder inside a receiver lambda. build() then picks the matching private
 * constructor, which copies the builder's fields onto a default instance. Only the create path
 * sets primePrice. setCouponData overwrites the coupon fields in place, so an instance can change
 * after construction.
 */
package com.ca.jalvabex.customer.app.p_restaurant.vip.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VipInfoRequest(
    private var cardId: String? = null,
    private var couponId: String? = null,
    private var primeType: String? = null,
    private var cardType: String? = null,
    private var notUseDiscount: Boolean = false,
    private var source: String? = null,
    private var primePrice: String? = null,
    var clientPaymentContextParameter: String? = null,
    private var restaurantId: String? = null,
    private var deliveryType: String? = null,
    /** How the subscription order is paid: 0 pre-pay, 1 post-pay (set by the subscribe logic before creating the order). */
    var paymentCreateType: Int? = null
) : Parcelable {


    /**
     * Open so that CreateOrderBuilder can extend it. notUseDiscount is nullable here and becomes
     * false when left null.
     */
    open class Builder(
        var cardId: String? = null,
        var couponId: String? = null,
        var primeType: String? = null,
        var cardType: String? = null,
        var notUseDiscount: Boolean? = false,
        var source: String? = null
    ) {
        /** Client payment metadata; a query for a restaurant's pre-order sends it too. */
        open var clientPaymentContextParameter: String? = null
        var restaurantId: String? = null
        var deliveryType: String? = null

        /**
         * The static type of this is Builder, so this resolves to the Builder-typed private
         * constructor.
         */
        open fun build(): VipInfoRequest = VipInfoRequest(this)
    }

    /**
     * Starts from the all-defaults primary constructor and then copies fields, so primePrice and
     * paymentCreateType stay null.
     */
    private constructor(builder: Builder) : this() {
        cardId = builder.cardId
        couponId = builder.couponId
        primeType = builder.primeType
        cardType = builder.cardType
        notUseDiscount = builder.notUseDiscount ?: false
        source = builder.source
        clientPaymentContextParameter = builder.clientPaymentContextParameter
        restaurantId = builder.restaurantId
        deliveryType = builder.deliveryType
    }

    /**
     * A query request leaves primePrice null.
     */
    private constructor(builder: CreateOrderBuilder) : this() {
        cardId = builder.cardId
        couponId = builder.couponId
        primeType = builder.primeType
        cardType = builder.cardType
        notUseDiscount = builder.notUseDiscount ?: false
        source = builder.source
        primePrice = builder.primePrice
        clientPaymentContextParameter = builder.clientPaymentContextParameter
        restaurantId = builder.restaurantId
        deliveryType = builder.deliveryType
    }

    class CreateOrderBuilder(
        var primePrice: String? = null,
        override var clientPaymentContextParameter: String? = null
    ) : Builder() {
        /**
         * This override is required: the inherited build() would choose the Builder constructor
         * and drop primePrice.
         */
        override fun build(): VipInfoRequest = VipInfoRequest(this)
    }

    companion object {
        fun buildQueryRequest(block: Builder.() -> Unit): VipInfoRequest {
            return Builder().apply(block).build()
        }

        fun buildCreateRequest(block: CreateOrderBuilder.() -> Unit): VipInfoRequest {
            return CreateOrderBuilder().apply(block).build()
        }
    }

    /**
     * Replaces all four coupon fields at once. Omitted arguments reset them to null or false
     * rather than keeping their current values.
     */
    fun setCouponData(
        cardId: String? = null,
        couponId: String? = null,
        cardType: String? = null,
        notUseDiscount: Boolean = false
    ) {
        this.cardId = cardId
        this.couponId = couponId
        this.cardType = cardType
        this.notUseDiscount = notUseDiscount
    }
}
