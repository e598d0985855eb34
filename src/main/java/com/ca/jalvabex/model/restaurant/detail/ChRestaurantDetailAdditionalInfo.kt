/*
 * Carries the hot review and album photos for a restaurant's detail header, and moves them between
 * Android components as a Parcel. Both constructor fields come from JSON. photoRestaurantId is set
 * afterwards and is written to the Parcel after the two JSON fields.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.ChRestaurantPhotoInfo
import com.google.gson.annotations.SerializedName

/**
 * 店铺详情的图片附加信息：热评和相册
 *
 * @param hotReview 头图上展示的热评
 * @param photos 相册图片；有图片时展示相册入口
 * photoRestaurantId 不在接口字段里，由详情页填入当前店铺 id，打开相册时使用。
 */
data class ChRestaurantDetailAdditionalInfo(
    @SerializedName("hotReview")
    val hotReview: String? = null,
    @SerializedName("photos")
    val photos: List<ChRestaurantPhotoInfo?>? = null
) : Parcelable {

    /**
     * Declared in the class body, so equals, hashCode, toString and copy leave it out. A copy()
     * starts with null here.
     */
    var photoRestaurantId: String? = null

    /**
     * True for any non-null, non-empty list, even one holding only null entries such as [null].
     */
    fun needShowAlbum(): Boolean = !photos.isNullOrEmpty()

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(ChRestaurantPhotoInfo.CREATOR)
    ) {
        photoRestaurantId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hotReview)
        parcel.writeTypedList(photos)
        parcel.writeString(photoRestaurantId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChRestaurantDetailAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): ChRestaurantDetailAdditionalInfo {
            return ChRestaurantDetailAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<ChRestaurantDetailAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
