/*
 * Holds the values needed to open the mini shop cart popup. Instances are built only through the
 * nested Builder, either directly or through the companion build lambda. FragmentManager.show then
 * copies these fields into the dialog's arguments.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view

import com.ca.jalvabex.customer.app.p_restaurant.detail.model.TopUpInfoModel
import com.ca.jalvabex.model.good.MiniShopCartBean

/**
 * Both constructors are private, so instances come only from Builder.build. The defaults here
 * match the Builder's, such as shippingType 1.
 */
class MiniShopCartPageData private constructor(
    val rTraceId: String?,
    val cartId: String?,
    val sn: String?,
    val bulkDeliveryId: String?,
    val minShopCartData: MiniShopCartBean?,
    val shippingType: Int = 1,
    val restaurantId: String? = null,
    val consolidationGoodsList: TopUpInfoModel? = null,
    val showType: String? = null,
    val schoolMealsInstitutionId: String? = null,
    val pursuitSessionId: String? = null
) {

    private constructor(
        builder: Builder
    ) : this(
        builder.rTraceId,
        builder.cartId,
        builder.sn,
        builder.bulkDeliveryId,
        builder.minShopCartData,
        builder.shippingType,
        builder.restaurantId,
        builder.consolidationGoodsList,
        builder.showType,
        builder.schoolMealsInstitutionId,
        builder.pursuitSessionId
    )

    /**
     * Mutable holder whose fields are passed one for one, in declaration order, to the primary
     * constructor when build is called.
     */
    class Builder {
        var rTraceId: String? = null
        var cartId: String? = null
        var sn: String? = null
        var bulkDeliveryId: String? = null
        var minShopCartData: MiniShopCartBean? = null
        var shippingType = 1
        var restaurantId: String? = null
        var consolidationGoodsList: TopUpInfoModel? = null
        var showType: String? = null
        var schoolMealsInstitutionId: String? = null
        var pursuitSessionId: String? = null

        fun build(): MiniShopCartPageData {
            return MiniShopCartPageData(this)
        }

    }

    companion object {
        /**
         * Applies the block to a fresh Builder and builds it. For example, build { cartId = "c" }
         * gives shippingType 1 and null for every field left unset.
         */
        fun build(block : Builder.() -> Unit) = Builder().apply(block).build()
    }

}
