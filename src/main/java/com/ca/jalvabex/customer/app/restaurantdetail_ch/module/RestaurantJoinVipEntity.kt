package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

import android.os.Parcel
import android.os.Parcelable

/**
 * One member benefit of the restaurant (goods discount, shipping fee...) shown in the join
 * member bar: its kind and text.
 */
data class RestaurantJoinVipEntity(
    val type: String?,
    val vipText: String?
) : Parcelable {

    /**
     * Kind of the benefit; a kind this version does not know is shown with the goods discount
     * icon.
     */
    val favorableType: FavorableType
        get() = FavorableType.values().find { it.type == type } ?: FavorableType.GOODS_DISCOUNT

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(vipText)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RestaurantJoinVipEntity> {
        override fun createFromParcel(parcel: Parcel): RestaurantJoinVipEntity {
            return RestaurantJoinVipEntity(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantJoinVipEntity?> {
            return arrayOfNulls(size)
        }
    }
}
