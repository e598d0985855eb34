/*
 * Carries the mini shop cart state for the goods detail page and derives two display decisions
 * from it. It can be built directly or through the nested Builder, whose fields pass to the
 * primary constructor via a private constructor.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.widgets

import com.ca.jalvabex.model.good.MiniShopCartBean

data class FanDealsGoodsDetailMiniShopCartModule(
    val rTraceId: String? = null,
    var gTraceId: String? = null,
    val restaurantId: String? = null,
    var shippingType: Int? = 1,
    var cartId: String? = null,
    val disableMessage: String? = null,
    val hasDisplayMiniShopCart: Boolean? = true,
    var miniShopCartData: MiniShopCartBean?,
    val pursuitSessionId: String? = null
) {

    /**
     * Arguments go positionally in primary-constructor order, and several are String?, so a
     * swapped pair would still compile but mix the values.
     */
    private constructor(builder: Builder) : this(
        builder.rTraceId,
        builder.gTraceId,
        builder.restaurantId,
        builder.shippingType,
        builder.cartId,
        builder.disableMessage,
        builder.hasDisplayMiniShopCart,
        builder.miniShopCartData,
        builder.pursuitSessionId
    )

    /**
     * Null counts like false here, so only an explicit true hides the abnormal view.
     */
    fun isShowAbnormalView() = hasDisplayMiniShopCart != true

    // Both pickup and delivery fees must be present to offer the two shipping types
    fun isShowDoubleShippingTypeView(): Boolean {
        // A null cart data or price object also yields false.
        return miniShopCartData?.priceFavorable?.pickupFee != null && miniShopCartData?.priceFavorable?.deliveryFee != null
    }

    class Builder {
        var rTraceId: String? = null
        var gTraceId: String? = null
        var restaurantId: String? = null
        var cartId: String? = null
        var disableMessage: String? = null
        var shippingType: Int? = 1
        var hasDisplayMiniShopCart: Boolean? = true
        /**
         * The primary constructor gives no default for this field, but the Builder supplies null.
         */
        var miniShopCartData: MiniShopCartBean? = null
        var pursuitSessionId: String? = null

        fun build(): FanDealsGoodsDetailMiniShopCartModule {
            return FanDealsGoodsDetailMiniShopCartModule(this)
        }
    }

}
