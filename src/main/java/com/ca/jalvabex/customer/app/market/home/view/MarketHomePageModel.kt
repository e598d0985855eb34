/*
 * This is the Parcelable argument model for the market home page. It can be filled through the
 * primary constructor, or through buildModel, which runs a block on a fresh Builder and then
 * copies every Builder field into the model. Builder defaults match the constructor defaults. The
 * exceptions are restId, goodId and currentShippingType, which have no constructor default and
 * come out null when the block leaves them unset.
 */
package com.ca.jalvabex.customer.app.market.home.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class MarketHomePageModel constructor(
    var restId: String?,
    var goodId: String?,
    var currentShippingType: String?,
    var rTraceId: String? = null,
    var isOrderAgain: Boolean = false,
    var sn: String? = "",
    // 1 展示collect points的弹框，其他值不展示，不传该字段不展示
    var autoShowPoints: Int? = null,
    // 选填
    var traceSource: String? = null,
    var pursuitSessionId: String ?= null
) : Parcelable {

    constructor(builder: Builder) : this(
        builder.restId, builder.goodId, builder.currentShippingType,
        builder.rTraceId,
        builder.isOrderAgain, builder.sn, builder.autoShowPoints,
        builder.traceSource,
        builder.pursuitSessionId
    )

    fun isAutoShowPoints(): Boolean {
        return autoShowPoints == 1
    }

    companion object {
        /**
         * Because this is inline, the block runs at the call site with the Builder as its
         * receiver. For example, buildModel { restId = "1" } gives a model whose sn is still ""
         * and whose isOrderAgain is false.
         */
        inline fun buildModel(block: Builder.() -> Unit): MarketHomePageModel {
            return Builder().apply(block).build()
        }
    }

    class Builder {
        var restId: String? = null
        var goodId: String? = null
        var currentShippingType: String? = null
        var rTraceId: String? = null
        var isOrderAgain: Boolean = false
        var sn: String? = ""
        var autoShowPoints: Int? = null
        var traceSource: String? = null
        var pursuitSessionId: String ?= null

        fun build(): MarketHomePageModel {
            return MarketHomePageModel(this)
        }
    }
}
