/*
 * Holds one in-store merchant card, filled by Gson from the names in @SerializedName and passed
 * between screens as a Parcelable. starEffective and showComment turn the nullable star and
 * dianpingCount into show-or-hide decisions for the card. writeToParcel writes the fields in
 * declaration order and the Parcel constructor reads them in that order. The two nullable numbers
 * travel as a 0/1 presence int followed by the value only when present, so both sides must keep
 * that extra int. The tag list is written with writeList and read back with readArrayList using
 * the tag class's class loader, then cast item by item.
 */
package com.ca.jalvabex.model.restaurant.search

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantInStoreTagBean
import com.google.gson.annotations.SerializedName

/**
 * 门店卡片（到店）的数据：头图、名称、品类、星级、点评数、距离、营业状态、人均、设施标签和榜单等标签。
 *
 * @param star 星级，0 到 5
 * @param dianpingCount 点评数
 * @param merchantReviewLink 点击卡片打开的门店点评页
 */
data class RestaurantInStoreCardViewBean(
    @SerializedName("merchantHeadPhotoUrl")
    val merchantHeadPhotoUrl: String? = null,
    @SerializedName("merchantName")
    val merchantName: String? = null,
    @SerializedName("merchantCategoryContent")
    val merchantCategoryContent: String? = null,
    @SerializedName("star")
    val star: Float? = null,
    @SerializedName("dianpingCount")
    val dianpingCount: Int? = null,
    @SerializedName("poiDistanceContent")
    val poiDistanceContent: String? = null,
    @SerializedName("businessStatusContent")
    val businessStatusContent: String? = null,
    @SerializedName("averagePriceContent")
    val averagePriceContent: String? = null,
    @SerializedName("facilitiesTagContent")
    val facilitiesTagContent: String? = null,
    @SerializedName("fullInfoTagList")
    val fullInfoTagList: List<RestaurantInStoreTagBean?>? = null,
    @SerializedName("merchantReviewLink")
    val merchantReviewLink: String? = null
) : Parcelable {
    /**
     * A missing or zero star has no rating to show.
     */
    fun starEffective(): Boolean = (star ?: 0f) > 0f

    /**
     * The review count shows only when there is at least one review.
     */
    fun showComment(): Boolean = (dianpingCount ?: 0) > 0

    /**
     * Reads the fields in writeToParcel's order; star and dianpingCount carry a presence flag so
     * null stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readArrayList(RestaurantInStoreTagBean::class.java.classLoader)
            ?.map { it as RestaurantInStoreTagBean? },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(merchantHeadPhotoUrl)
        parcel.writeString(merchantName)
        parcel.writeString(merchantCategoryContent)
        // A null star writes only 0. A star of 4.5 writes 1 and then 4.5, and the reader takes the
        // float only after it sees a non-zero int.
        if (star == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(star)
        }
        // Same presence flag as star: 12 reviews writes 1 then 12, and null writes 0 alone.
        // Without the flag a null could not be told from a real count, and the reads after it
        // would shift.
        if (dianpingCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dianpingCount)
        }
        parcel.writeString(poiDistanceContent)
        parcel.writeString(businessStatusContent)
        parcel.writeString(averagePriceContent)
        parcel.writeString(facilitiesTagContent)
        // writeList marks a null list itself, and readArrayList gives it back as null.
        parcel.writeList(fullInfoTagList)
        // The last field, read by the Parcel constructor right after the tag list.
        parcel.writeString(merchantReviewLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion is the static creator field the framework looks up when it
     * rebuilds the card.
     */
    companion object CREATOR : Parcelable.Creator<RestaurantInStoreCardViewBean> {
        override fun createFromParcel(parcel: Parcel): RestaurantInStoreCardViewBean {
            return RestaurantInStoreCardViewBean(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantInStoreCardViewBean?> {
            return arrayOfNulls(size)
        }
    }
}
