/*
 * Parcelable holder for the ids and restaurant details that the market switch home screen needs.
 * getRestId picks the id, preferring the detail bean's id over the plain field. The private Parcel
 * constructor reads fields in the same order writeToParcel writes them. The nullable shippingType
 * is written with a 1/0 presence flag before its value, so both sides must change together.
 */
package com.ca.jalvabex.customer.app.market.home.view.fragment

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean

data class MarketSwitchHomeModule(
        var restaurantId: String?,
        var shippingType: Int?,
        var sn: String?,
        var cartId: String?,
        val rTraceId: String?,
        var restaurantInfo: ChRestaurantDetailBean?,
        val sessionId: String?,
        var pursuitSessionId: String? = null
) : Parcelable{
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MarketSwitchHomeModule> {
            override fun createFromParcel(parcel: Parcel): MarketSwitchHomeModule {
                return MarketSwitchHomeModule(parcel)
            }

            override fun newArray(size: Int): Array<MarketSwitchHomeModule?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Prefers the id from restaurantInfo, falling back to restaurantId.
     */
    fun getRestId(): String? {
        // For example, if restaurantInfo holds id "7" and restaurantId is "3", the result is "7".
        // If restaurantInfo is null or its id is null, the result is "3".
        return if (restaurantInfo == null || restaurantInfo?.restaurantId == null) {
            restaurantId
        } else {
            restaurantInfo?.restaurantId
        }
    }

    // shippingType is preceded by a presence flag
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(MarketSwitchHomeModule::class.java.classLoader),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(restaurantId)
        // The local copy allows a smart-cast to non-null Int for writeInt.
        val shippingType = this.shippingType
        if (null != shippingType) {
            parcel.writeInt(1)
            parcel.writeInt(shippingType)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(sn)
        parcel.writeString(cartId)
        parcel.writeString(rTraceId)
        // restaurantInfo is written fifth, between rTraceId and sessionId, matching the
        // readParcelable position in the Parcel constructor.
        parcel.writeParcelable(restaurantInfo, flags)
        parcel.writeString(sessionId)
        parcel.writeString(pursuitSessionId)
    }

    override fun describeContents(): Int {
        return 0
    }
}
