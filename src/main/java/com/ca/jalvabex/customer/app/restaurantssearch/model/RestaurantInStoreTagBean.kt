package com.ca.jalvabex.customer.app.restaurantssearch.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A tag of a dine-in store card (RestaurantInStoreCardViewBean.fullInfoTagList): ranking,
 * Michelin, hat or red book tag. [tagCode] is one of [RestaurantInStoreTagTypeEnum]; [tagValue] is
 * the text shown with it.
 */
data class RestaurantInStoreTagBean(
    @SerializedName("tagCode")
    val tagCode: String? = null,
    @SerializedName("tagValue")
    val tagValue: String? = null
) : Parcelable {

    /**
     * 榜单 tag
     */
    fun isTopListTag(): Boolean = tagCode == RestaurantInStoreTagTypeEnum.TAG_TOP_LIST.tagCode

    /**
     * 米其林三星 tag
     */
    fun isMiCheLinThreeStars(): Boolean =
        tagCode == RestaurantInStoreTagTypeEnum.TAG_MICHELIN_THREE_STAR.tagCode

    /**
     * 三顶帽子 tag
     */
    fun isHatThreeStars(): Boolean = tagCode == RestaurantInStoreTagTypeEnum.TAG_HAT_STORE_THREE.tagCode

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tagCode)
        parcel.writeString(tagValue)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RestaurantInStoreTagBean> {
        override fun createFromParcel(parcel: Parcel): RestaurantInStoreTagBean = RestaurantInStoreTagBean(parcel)

        override fun newArray(size: Int): Array<RestaurantInStoreTagBean?> = arrayOfNulls(size)
    }
}
