/*
 * Carries a restaurant's identifiers, shipping and rate choices, order-commit state and messages
 * as a Parcelable, so they can travel between Android components. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, since the parcel holds no field names.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.fragment

import android.os.Parcel
import android.os.Parcelable

data class RestaurantReviewModuleBean(
    val restaurantId: String?,
    val restaurantSn: String?,
    val traceId: String?,
    val selectedShippingType: Int?,
    val rateType: String?,
    val couldCommitOrder: Boolean,
    var disableMessage: String?,
    var restaurantState: Int?,
    val pursuitSessionId: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(restaurantId)
        dest.writeString(restaurantSn)
        dest.writeString(traceId)
        // A nullable Int is written as a flag: null writes only 0, while a value such as 3 writes
        // 1 and then 3.
        if (selectedShippingType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedShippingType)
        }
        dest.writeString(rateType)
        // The Boolean is stored as an Int, 1 for true and 0 for false.
        dest.writeInt(if (couldCommitOrder) 1 else 0)
        dest.writeString(disableMessage)

        if (restaurantState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(restaurantState!!)
        }

        dest.writeString(pursuitSessionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RestaurantReviewModuleBean> {
        override fun createFromParcel(parcel: Parcel): RestaurantReviewModuleBean {
            // Arguments are read in the order writeToParcel wrote them, and each flag read decides
            // whether a value Int follows.
            return RestaurantReviewModuleBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RestaurantReviewModuleBean?> {
            return arrayOfNulls(size)
        }
    }

}
