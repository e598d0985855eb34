/*
 * Holds one restaurant entry for a pre-order and carries it across Android Parcels. Strings are
 * written directly, and the two nullable Ints, storeType and preferredMerchant, are each preceded
 * by a 0/1 presence flag. createFromParcel reads the fields back in exactly the order
 * writeToParcel writes them. showRestaurantPreferred reports whether preferredMerchant is 1.
 */
package com.ca.jalvabex.model.order.create

import android.os.Parcel
import android.os.Parcelable

data class PreOrderRestaurantsEntity(
    val restaurant_name: String?,
    val restaurant_id: String?,
    val appLink: String?,
    val storeType: Int?,
    val restaurantThumbnail: String?,
    val preferredMerchant: Int?,
    val preferredMerchantUrl: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreOrderRestaurantsEntity> = Creator()
    }

    class Creator :
        Parcelable.Creator<PreOrderRestaurantsEntity> {
        override fun createFromParcel(parcel: Parcel): PreOrderRestaurantsEntity {
            return PreOrderRestaurantsEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                parcel.readString(),
            )

        }

        /**
         * The array starts filled with nulls for the framework to populate.
         */
        override fun newArray(size: Int): Array<PreOrderRestaurantsEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes name, id, appLink, storeType, thumbnail, preferredMerchant and url, in that order;
     * the reader depends on it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(restaurant_name)
        parcel.writeString(restaurant_id)
        parcel.writeString(appLink)
        storeType.let {
            if (null == it) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(restaurantThumbnail)
        preferredMerchant.let {
            if (null == it) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(preferredMerchantUrl)

    }

    fun showRestaurantPreferred(): Boolean {
        // Only the exact value 1 counts: null, 0 or 2 all give false.
        return null != preferredMerchant && 1 == preferredMerchant
    }

}
