/*
 * Carries restaurant, cart, trace and evaluation-id data between Android components as a
 * Parcelable. writeToParcel writes the fields in constructor order, and CREATOR reads them back in
 * that same order, so the two must change together.
 */
package com.ca.jalvabex.model.restaurant.evaluate

import android.os.Parcel
import android.os.Parcelable

/**
 * description   : 折叠评价实体类
 */
data class ChFoldedEvaluateModule @JvmOverloads constructor(
    val restaurantId: String?,
    val shippingType: Int,
    val cartId: String?,
    val sn: String?,
    val rTraceId: String?,
    val evaluatesIdList: List<String>?,
    val vipOpen: Boolean?,
    val couldCommitOrder: Boolean,
    val pursuitSessionId: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(restaurantId)
        dest.writeInt(shippingType)
        dest.writeString(cartId)
        dest.writeString(sn)
        dest.writeString(rTraceId)
        // A null list is written as a -1 length, which createStringArrayList turns back into null.
        dest.writeStringList(evaluatesIdList)
        // Nullable Boolean: presence flag followed by the value
        if(vipOpen == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Example: false is written as 1, 0 and true as 1, 1, while null is written as a
            // single 0, so the reader takes one or two ints.
            dest.writeInt(if(vipOpen) 1 else 0)
        }
        dest.writeInt(if(couldCommitOrder) 1 else 0)
        dest.writeString(pursuitSessionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChFoldedEvaluateModule> {
        override fun createFromParcel(parcel: Parcel): ChFoldedEvaluateModule {
            // Arguments are read by position, so any change to the write order corrupts every
            // field after it.
            return ChFoldedEvaluateModule(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChFoldedEvaluateModule?> {
            return arrayOfNulls(size)
        }
    }
}
