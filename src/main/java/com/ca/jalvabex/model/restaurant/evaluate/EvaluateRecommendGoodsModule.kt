/*
 * Packs restaurant, goods, cart, trace and availability data for passing between Android
 * components. writeToParcel and CREATOR must keep the same field order. They must also use the
 * same flag-then-value encoding for the nullable couldCommitOrder and restaurantState.
 */
package com.ca.jalvabex.model.restaurant.evaluate

import android.os.Parcel
import android.os.Parcelable

/**
 * description   : 评价及推荐商品
 */
data class EvaluateRecommendGoodsModule @JvmOverloads constructor(
    val restaurantId: String?,
    val shippingType: Int,
    val goodsList: List<String>,
    val cartId: String?,
    val sn: String?,
    val rTraceId: String?,
    val recommendGoodsTitle: String?,
    val couldCommitOrder: Boolean? = true,
    var disableMessage: String?,
    var restaurantState: Int?,
    val pursuitSessionId: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(restaurantId)
        dest.writeInt(shippingType)
        // On reading, orEmpty turns an absent list into an empty one, so goodsList is never null
        // after a round trip.
        dest.writeStringList(goodsList)
        dest.writeString(cartId)
        dest.writeString(sn)
        dest.writeString(rTraceId)
        dest.writeString(recommendGoodsTitle)
        // Nullable values: presence flag followed by the value
        if (couldCommitOrder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Example: true is written as 1, 1. Null is written as just 0 and read back as null,
            // not the constructor default of true, because the creator passes the argument
            // explicitly.
            dest.writeInt(if (couldCommitOrder) 1 else 0)
        }
        dest.writeString(disableMessage)
        if (restaurantState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // restaurantState is a var, so the compiler cannot smart-cast it after the null check,
            // and the assertion is needed here. A state of 3 is written as 1, 3.
            dest.writeInt(restaurantState!!)
        }
        dest.writeString(pursuitSessionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EvaluateRecommendGoodsModule> {
        override fun createFromParcel(parcel: Parcel): EvaluateRecommendGoodsModule {
            // Each nullable argument reads its flag first and reads a value only when the flag is
            // nonzero. This keeps the read position aligned for the fields that follow.
            return EvaluateRecommendGoodsModule(
                parcel.readString(),
                parcel.readInt(),
                parcel.createStringArrayList().orEmpty(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EvaluateRecommendGoodsModule?> {
            return arrayOfNulls(size)
        }
    }
}
