/*
 * Holds the settings for a market classify page in a Parcelable object, so it can be put in a
 * Bundle or Intent. Callers pass a lambda to buildModel. The lambda sets fields on a mutable
 * Builder, and the private constructors then copy those fields into the model. Because of this,
 * the Builder is the only way for outside code to create a model.
 */
package com.ca.jalvabex.customer.app.market.classify.module

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class MarketClassifyPageModel private constructor(
    val restaurantInfo: RestaurantInfoClassifyModel,
    var shippingType: Int,
    var selectedCategoryId: String? = null,
    var sessionId: String? = null,
    var goodId: String? = null,
    var isJustWatched: Boolean? = false,
    var pursuitSessionId: String? = null
) : Parcelable {

    /**
     * If the Builder's shippingType is still null, it becomes 1, so a caller that never sets it
     * gets shipping type 1.
     */
    private constructor(builder: Builder) : this(
        builder.restaurantInfo,
        builder.shippingType ?: 1,
        builder.selectedCategoryId,
        builder.sessionId,
        builder.goodId,
        builder.isJustWatched,
        builder.pursuitSessionId)

    companion object {
        fun buildModel(block: Builder.() -> Unit): MarketClassifyPageModel {
            val builder = Builder()
            // The block must set restaurantInfo. If it doesn't, build throws
            // UninitializedPropertyAccessException when the constructor reads the lateinit
            // property.
            block(builder)
            return builder.build()
        }
    }

    class Builder {
        lateinit var restaurantInfo: RestaurantInfoClassifyModel
        var shippingType: Int? = null
        var selectedCategoryId: String? = null
        var sessionId: String? = null
        var goodId: String? = null
        var isJustWatched: Boolean? = false
        var pursuitSessionId: String? = null

        fun build() = MarketClassifyPageModel(this)
    }

    override fun describeContents(): Int {
        return 0
    }
}
