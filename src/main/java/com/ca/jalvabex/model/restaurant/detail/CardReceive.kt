package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * Each nullable Boolean or Int field is parceled as a presence flag followed by its value, so null
 * survives the round trip; limitText goes through writeString, which keeps null on its own.
 */
data class CardReceive(
    val isReceived: Boolean? = null, // 卡片领取按钮是否已经领取过
    val receiveCount: Int? = null,
    val receivedCount: Int? = null, //已领取的个数
    val claimType: Int? = null,
    val limitText: String? = null // 领取限制文案，如每日限领；非空时替代券面有效期展示
) : Parcelable {
    /**
     * Reads each field's flag and then, only when the flag is 1, its value; order must match
     * writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 flag alone marks null, so null does not come back as false or 0.
        if (isReceived == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean travels as 1 or 0.
            parcel.writeInt(if (isReceived) 1 else 0)
        }
        if (receiveCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(receiveCount)
        }
        if (receivedCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(receivedCount)
        }
        if (claimType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(claimType)
        }
        // writeString keeps null itself, so limitText needs no flag.
        parcel.writeString(limitText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardReceive> {
        override fun createFromParcel(parcel: Parcel): CardReceive {
            return CardReceive(parcel)
        }

        override fun newArray(size: Int): Array<CardReceive?> {
            return arrayOfNulls(size)
        }
    }

}
