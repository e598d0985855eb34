/*
 * A request object for the order check, with every field nullable and defaulting to null except
 * addressId, which defaults to the order shipping address id cached in the app config. It can be
 * built directly with named arguments, or through Builder, whose fields mirror the constructor and
 * are handed over by build() through the private constructor. The two routes differ on addressId:
 * only the direct route picks up the cached address by default.
 */
package com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase

import ca.jalvabex.common.base.request.BaseRequest

import com.ca.jalvabex.customer.base.FTApplication

data class CheckOrderRequest(
    var restaurantId: String? = null,
    // 默认取配置中缓存的下单地址
    var addressId: Long? = FTApplication.getConfig().orderShippingAddressIdCache,
    var shippingType: Int? = null,
    var cartId: String? = null,
    var bulkSn: String? = null,
    var checkPageSource: String? = null,
    var rTraceId: String? = null,
    var gTraceId: String? = null,
    var bulkSnId: String? = null,
    var createOrderSource: String? = null,

    var buyEligibility: String? = null,
    var institutionId: String? = null,
    @Transient var noEligibility: Boolean? = null,

    ) : BaseRequest() {
    /**
     * 构造函数私有化，防止外面直接调用
     */
    private constructor(builder: Builder) : this(
        builder.restaurantId,
        builder.addressId,
        builder.shippingType,
        builder.cartId,
        builder.bulkSn,
        builder.checkPageSource,
        builder.rTraceId,
        builder.gTraceId,
        builder.bulkSnId,
        builder.createOrderSource,
        builder.buyEligibility,
        builder.institutionId,
        builder.noEligibility
    )

    /**
     * Mutable staging object; set the wanted fields, then call build() once to copy them into a
     * new request.
     */
    class Builder {
        var restaurantId: String? = null
        // Starts as null, and build() passes it explicitly, so a builder-made request drops the
        // cached address default unless this is set.
        var addressId: Long? = null
        var shippingType: Int? = null
        var cartId: String? = null
        var bulkSn: String? = null
        var checkPageSource: String? = null
        var rTraceId: String? = null
        var gTraceId: String? = null
        var bulkSnId: String? = null
        var createOrderSource: String? = null
        var buyEligibility: String? = null
        @Transient var noEligibility: Boolean? = null
        var institutionId: String? = null
        fun build() = CheckOrderRequest(this)
    }
}
