/*
 * Carries the data handed to the market landing page and lets it cross Android Parcels. An
 * instance can be built directly, through buildModel with a Builder lambda, or rebuilt from a
 * Parcel via CREATOR. writeToParcel and the private Parcel constructor must stay in the same field
 * order: restInfoData, shippingType, shopCartData, landingPageData, then the four strings. The
 * nullable shippingType and landingPageData each get a 1/0 presence flag before their value, so
 * reordering one side alone shifts every later read.
 */
package com.ca.jalvabex.customer.app.market.home.view

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean

class MarketLandingPageModel(
    var restInfoData: ChRestaurantDetailBean?,
    var shippingType: Int?,
    var shopCartData: MiniShopCartBean? = null,
    var landingPageData: MarketLandingPageData? = null,
    var rTraceId: String? = null,
    var cartId: String? = null,
    var sn: String? = null,
    var pursuitSessionId: String? = null
) : Parcelable {
    companion object {
        /**
         * Runs block on a fresh Builder and then builds, so any field the block leaves unset stays
         * null; for example buildModel { cartId = "c" } gives a model with only cartId set.
         */
        fun buildModel(block: Builder.() -> Unit): MarketLandingPageModel {
            return Builder().apply(block).build()
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<MarketLandingPageModel> {
            override fun createFromParcel(parcel: Parcel): MarketLandingPageModel {
                return MarketLandingPageModel(parcel)
            }

            override fun newArray(size: Int): Array<MarketLandingPageModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Builder {
        var restInfoData: ChRestaurantDetailBean? = null
        var shippingType: Int? = null
        var shopCartData: MiniShopCartBean? = null
        var landingPageData: MarketLandingPageData? = null
        var rTraceId: String? = null
        var cartId: String? = null
        var sn: String? = null
        var pursuitSessionId: String? = null
        fun build(): MarketLandingPageModel {
            return MarketLandingPageModel(this)
        }
    }

    /**
     * Passes the Builder's fields to the primary constructor in its parameter order.
     */
    constructor(builder: Builder) : this(
        builder.restInfoData,
        builder.shippingType,
        builder.shopCartData,
        builder.landingPageData,
        builder.rTraceId,
        builder.cartId,
        builder.sn,
        builder.pursuitSessionId
    )

    // shippingType and landingPageData are each preceded by a presence flag
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(MarketLandingPageModel::class.java.classLoader),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readParcelable(MarketLandingPageModel::class.java.classLoader),
        if (parcel.readInt() != 0) MarketLandingPageData.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(restInfoData, flags)
        // A local copy lets the compiler smart-cast the mutable property to a non-null Int for
        // writeInt.
        val shippingType = this.shippingType
        if (null != shippingType) {
            parcel.writeInt(1)
            parcel.writeInt(shippingType)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeParcelable(shopCartData, flags)
        // Writes flag 1 and then landingPageData's own fields inline, matching the reader's check
        // before it calls MarketLandingPageData.CREATOR.
        if (null != landingPageData) {
            parcel.writeInt(1)
            landingPageData?.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(rTraceId)
        parcel.writeString(cartId)
        parcel.writeString(sn)
        parcel.writeString(pursuitSessionId)
    }

    override fun describeContents(): Int {
        return 0
    }
}
