/*
 * Holds restaurant, cart, shipping and order-commit state and flattens it into an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order with the
 * same encoding: strings as-is, Booleans as 0/1 ints, and the nullable vipOpen and restaurantState
 * as a presence flag followed by the value. Adding or reordering a field means changing both sides
 * together, or every later read shifts and yields wrong values.
 */
package com.ca.jalvabex.model.restaurant.evaluate

import android.os.Parcel
import android.os.Parcelable

data class RestaurantEvaluateModule @JvmOverloads constructor(val restaurantId: String?, var shippingType: Int, var cartId: String?, var sn: String?, val rTraceId: String?,
                                    val vipOpen: Boolean?,
                                    var couldCommitOrder: Boolean,
                                    var disableMessage: String? = null,
                                    var restaurantState: Int? = null,
                                    val pursuitSessionId: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(restaurantId)
        parcel.writeInt(shippingType)
        parcel.writeString(cartId)
        parcel.writeString(sn)
        parcel.writeString(rTraceId)
        // A set vipOpen writes two ints: 1, then 1 for true or 0 for false, so false becomes 1,0;
        // null writes a single 0.
        vipOpen.apply {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (this) 1 else 0);
            }
        }
        parcel.writeInt(if (couldCommitOrder) 1 else 0)
        parcel.writeString(disableMessage)
        // Same flag scheme: a state of 3 is written as 1,3 and null as 0, so the reader knows
        // whether a second int follows.
        restaurantState.apply {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this)
            }
        }
        parcel.writeString(pursuitSessionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RestaurantEvaluateModule> {
        override fun createFromParcel(parcel: Parcel): RestaurantEvaluateModule {
            // Arguments are read by position in the write order, so the constructor's parameter
            // order must match it.
            return RestaurantEvaluateModule(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    // nullable values are prefixed with a presence flag
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() != 0)
                        parcel.readInt() else null, parcel.readString())
        }

        override fun newArray(size: Int): Array<RestaurantEvaluateModule?> {
            return arrayOfNulls(size)
        }
    }
}
