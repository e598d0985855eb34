/*
 * Holds the flash-sale countdown and end time as nullable longs. Each is parcelled as an int flag,
 * 1 or 0, followed by the long only when present, so a null survives the round trip rather than
 * becoming 0.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

import android.os.Parcel
import android.os.Parcelable

data class ProductActivityInfoBean(
    val flashSaleCountdown: Long?,
    val flashSaleEndTime: Long?,
) :Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * 限时秒杀结束时间
     */
    fun getFlashSaleEndTimeStamp(): Long {
        // A null end time yields 0L, so callers cannot tell an absent time from a real zero.
        return flashSaleEndTime ?: 0L
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        flashSaleCountdown?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        }?:run {
            dest.writeInt(0)
        }
        flashSaleEndTime?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        }?:run {
            dest.writeInt(0)
        }
    }

    companion object CREATOR :Parcelable.Creator<ProductActivityInfoBean>{
        override fun createFromParcel(parcel: Parcel): ProductActivityInfoBean {
            return ProductActivityInfoBean(
                if (parcel.readInt() ==0){
                    null
                } else {
                    parcel.readLong()
                }, if (parcel.readInt() ==0){
                    null
                } else{
                    parcel.readLong()
                }
            )

        }

        override fun newArray(size: Int): Array<ProductActivityInfoBean?> {
           return arrayOfNulls(size)
        }
    }
}
