/*
 * Holds a nullable timestamp and rule link as a list bean that can travel through an Android
 * Parcel. writeToParcel and Creator.createFromParcel must use the same field order: an int flag,
 * then the long only when the flag is 1, then the string.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.ch.model

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantListBean

data class ChPursuitRestaurantBean(val timestamp: Long?, val ruleLink: String?) : MiniRestaurantListBean(),Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null flag followed by the value
        if (timestamp == null) {
            // Flag 0 marks a null timestamp, and no long follows it.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(timestamp)
        }
        dest.writeString(ruleLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChPursuitRestaurantBean> {
        override fun createFromParcel(parcel: Parcel): ChPursuitRestaurantBean {
            // Arguments are evaluated left to right, so the flag and the optional long are read
            // before the string. For example, a null timestamp with link "x" is written as 0, "x"
            // and read back as null, "x".
            return ChPursuitRestaurantBean(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChPursuitRestaurantBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChPursuitRestaurantBean> = Creator()
    }

}
