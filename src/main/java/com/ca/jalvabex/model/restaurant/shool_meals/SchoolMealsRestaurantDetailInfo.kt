/*
 * Holds the school-meals restaurant detail together with its nested parcelable parts.
 * writeToParcel writes the strings and shippingType, then the instruction block with
 * writeParcelable, the schedule list with writeTypedList and status with writeParcelable. The
 * Parcel constructor reads them in the same order and rebuilds the list through
 * SchoolMealsDeliveryScheduleInfo.CREATOR. Each schedule therefore keeps its client-side
 * purchasedCount and bgDrawableType through the parcel. Null parts round-trip as null.
 */
package com.ca.jalvabex.model.restaurant.shool_meals

import android.os.Parcel
import android.os.Parcelable

/**
 * 团餐（学校餐）店铺详情
 *
 * @param institutionId 机构（店铺）id
 * @param deliveryScheduleList 配送档期，为空时展示空页面
 * @param status 店铺状态，决定能否下单
 */
data class SchoolMealsRestaurantDetailInfo(
    val institutionId: String? = null,
    val institutionName: String? = null,
    val coverImageUrl: String? = null,
    val cartId: String? = null,
    val shippingType: Int? = null,
    val traceId: String? = null,
    val shareUrl: String? = null,
    val instructionInfo: SchoolMealsRestaurantInstructionInfo? = null,
    val deliveryScheduleList: List<SchoolMealsDeliveryScheduleInfo?>? = null,
    val status: ShoolMealsRestaurantStatusInfo? = null
) : Parcelable {

    /**
     * 状态缺失时不可下单。
     */
    fun couldCommitOrder(): Boolean = status?.commitOrder == true

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(SchoolMealsRestaurantInstructionInfo::class.java.classLoader),
        parcel.createTypedArrayList(SchoolMealsDeliveryScheduleInfo.CREATOR),
        parcel.readParcelable(ShoolMealsRestaurantStatusInfo::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(institutionId)
        parcel.writeString(institutionName)
        parcel.writeString(coverImageUrl)
        parcel.writeString(cartId)
        // writeValue keeps a null shippingType null, and the reader restores it with an as? Int
        // cast.
        parcel.writeValue(shippingType)
        parcel.writeString(traceId)
        parcel.writeString(shareUrl)
        parcel.writeParcelable(instructionInfo, flags)
        // writeTypedList writes a marker for a null entry, which createTypedArrayList reads back
        // as null. A null list also comes back as null.
        parcel.writeTypedList(deliveryScheduleList)
        parcel.writeParcelable(status, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SchoolMealsRestaurantDetailInfo> {
        override fun createFromParcel(parcel: Parcel): SchoolMealsRestaurantDetailInfo {
            return SchoolMealsRestaurantDetailInfo(parcel)
        }

        override fun newArray(size: Int): Array<SchoolMealsRestaurantDetailInfo?> {
            return arrayOfNulls(size)
        }
    }
}
