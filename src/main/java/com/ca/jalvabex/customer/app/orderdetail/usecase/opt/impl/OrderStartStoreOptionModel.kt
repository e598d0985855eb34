/*
 * Carries the settings for starting an order from a store: business type, shipping type, store
 * type, restaurant id, trace id, app link and a reorder flag, on top of OrderOptionModel. It can
 * be built directly or through the companion's build, which runs a lambda on a fresh Builder and
 * then copies every Builder field through the secondary constructor.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl

import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.OrderOptionModel
import com.ca.jalvabex.model.common.RestaurantType
import com.ca.jalvabex.model.order.common.OrderBusinessType

data class OrderStartStoreOptionModel(
    var bizType: Int = OrderBusinessType.WM_BUSINESS_TYPE.type,
    var shippingType:Int = 1 ,
    var storeType:Int? = RestaurantType.TAKE_OUT.value,
    var restaurantId: String?,
    var rTraceId: String?,
    var appLink: String?,
    var fromAgainOrder: Boolean = false
):OrderOptionModel() {

    /**
     * Fields are passed by position, so this order must match the primary constructor. Swapping
     * two Ints or two String? fields would still compile but would store the wrong values.
     */
    constructor(builder: Builder) : this(
        builder.bizType,
        builder.shippingType,
        builder.storeType,
        builder.restaurantId,
        builder.rTraceId,
        builder.appLink,
        builder.fromAgainOrder
    )

    class Builder {

        // These defaults repeat the primary constructor's defaults. If one side changes, the other
        // must change too, or the two ways of building will differ.
        var bizType: Int = OrderBusinessType.WM_BUSINESS_TYPE.type
        var shippingType:Int = 1 //订单配送模式
        var storeType:Int? = RestaurantType.TAKE_OUT.value
        // restaurantId, rTraceId and appLink have no default in the primary constructor. Here they
        // start as null, so a build that never sets them gives a model holding nulls.
        var restaurantId: String? = null
        var rTraceId: String? = null
        var appLink: String? = null
        var fromAgainOrder: Boolean = false

        fun build(): OrderStartStoreOptionModel {
            return OrderStartStoreOptionModel(this)
        }

    }

    companion object{

        /**
         * For example, build { restaurantId = "x" } keeps bizType, shippingType 1, the take-out
         * store type and fromAgainOrder false.
         */
        fun build(block: Builder.() -> Unit): OrderStartStoreOptionModel {
            val builder = Builder()
            builder.block()
            return builder.build()
        }

    }

}
