/*
 * Holds one delivery slot of a school-meals restaurant, passed between screens as a Parcelable.
 * The constructor fields come from the server, while purchasedCount and bgDrawableType are client
 * state kept in the body. updateCategoryCount adds to purchasedCount, and couldCommitOrder reads
 * status. writeToParcel writes the seven constructor fields, then purchasedCount and
 * bgDrawableType, and the Parcel constructor reads them in the same order. The nullable Long and
 * Int values go through writeValue and readValue with an as? cast, so a missing time or count
 * stays null.
 */
package com.ca.jalvabex.model.restaurant.shool_meals

import android.os.Parcel
import android.os.Parcelable

/**
 * 团餐（学校餐）店铺的一个配送档期，在商品列表里作为一个分类
 *
 * @param id 档期 id，用作分类 id
 * @param restaurantId 该档期供餐的店铺
 * @param name 档期名称，作为分类标题
 * @param deliveryStartTime 配送开始时间（时间戳），与购物车条目按它匹配加购数量
 * @param deliveryEndTime 配送结束时间（时间戳）
 * @param productCount 档期下的商品数
 * @param status 档期状态，决定能否下单
 */
data class SchoolMealsDeliveryScheduleInfo(
    val id: String? = null,
    val restaurantId: String? = null,
    val name: String? = null,
    val deliveryStartTime: Long? = null,
    val deliveryEndTime: Long? = null,
    val productCount: Int? = null,
    val status: ShoolMealsRestaurantStatusInfo? = null
) : Parcelable {

    /**
     * Kept outside the constructor, so copy() resets it to 0 and equals ignores it. For example,
     * after zeroing, two cart entries of 2 and 3 for this slot leave it at 5.
     */
    var purchasedCount: Int = 0

    /**
     * Client-side like purchasedCount: left out of copy() and equals, and carried through the
     * parcel right after purchasedCount.
     */
    var bgDrawableType: String? = null

    /**
     * 状态缺失时不可下单。
     */
    fun couldCommitOrder(): Boolean = status?.commitOrder == true

    /**
     * 按购物车条目累加该档期的已选数量；重新统计前先把 purchasedCount 置 0。
     */
    fun updateCategoryCount(count: Int) {
        purchasedCount += count
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readParcelable(ShoolMealsRestaurantStatusInfo::class.java.classLoader)
    ) {
        purchasedCount = parcel.readInt()
        bgDrawableType = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(restaurantId)
        parcel.writeString(name)
        parcel.writeValue(deliveryStartTime)
        parcel.writeValue(deliveryEndTime)
        parcel.writeValue(productCount)
        parcel.writeParcelable(status, flags)
        parcel.writeInt(purchasedCount)
        parcel.writeString(bgDrawableType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SchoolMealsDeliveryScheduleInfo> {
        override fun createFromParcel(parcel: Parcel): SchoolMealsDeliveryScheduleInfo {
            return SchoolMealsDeliveryScheduleInfo(parcel)
        }

        override fun newArray(size: Int): Array<SchoolMealsDeliveryScheduleInfo?> {
            return arrayOfNulls(size)
        }
    }
}
