/*
 * Carries a takeaway product card of the recommendation feed across screens as a Parcelable.
 * writeToParcel writes the twenty-two constructor strings in declaration order, then
 * recommendTraceId. The Parcel constructor reads twenty-two strings into the primary constructor
 * and then sets recommendTraceId. Because Parcel holds only values in sequence, any field change
 * must be made at the same position in both methods, or every later value, such as the prices and
 * links, moves into the wrong field. Null strings round-trip as null.
 */
package com.ca.jalvabex.model.restaurant.search

import android.os.Parcel
import android.os.Parcelable

/**
 * 推荐分流里的外卖商品卡片
 *
 * activityType 与 DailySpecialDealsStyle 的 style 比较（FanDeals、FlashSale）。
 * recommendTraceId 不在接口字段里，由 RecommendDiversionSearchUseCase 用外层的 traceId 填入，供埋点使用。
 */
data class RecommendTakeAwayProductDataBean(
    val productId: String? = null,
    val merchantId: String? = null,
    val restaurantId: String? = null,
    val name: String? = null,
    val photo: String? = null,
    val cpcTag: String? = null,
    val displayShippingDesc: String? = null,
    val rebaseShippingFee: String? = null,
    val saleTag: String? = null,
    val activityTag: String? = null,
    val activityType: String? = null,
    val currency: String? = null,
    val price: String? = null,
    val discPrice: String? = null,
    val dashPrice: String? = null,
    val link: String? = null,
    val homeListLink: String? = null,
    val skipLink: String? = null,
    val advertisementId: String? = null,
    val categoryId: String? = null,
    val fineCategoryIds: String? = null,
    val rootCategoryId: String? = null
) : Parcelable {

    /**
     * Declared in the body, so the generated equals, hashCode, toString and copy ignore it. A
     * copy() starts with null here, and the trace id must be set again on the copy.
     */
    var recommendTraceId: String? = null

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
        // Read last because writeToParcel writes it after all twenty-two constructor fields.
        recommendTraceId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(merchantId)
        parcel.writeString(restaurantId)
        parcel.writeString(name)
        parcel.writeString(photo)
        parcel.writeString(cpcTag)
        parcel.writeString(displayShippingDesc)
        parcel.writeString(rebaseShippingFee)
        parcel.writeString(saleTag)
        parcel.writeString(activityTag)
        parcel.writeString(activityType)
        parcel.writeString(currency)
        parcel.writeString(price)
        parcel.writeString(discPrice)
        parcel.writeString(dashPrice)
        parcel.writeString(link)
        parcel.writeString(homeListLink)
        parcel.writeString(skipLink)
        parcel.writeString(advertisementId)
        parcel.writeString(categoryId)
        parcel.writeString(fineCategoryIds)
        parcel.writeString(rootCategoryId)
        // Written after rootCategoryId to match the final read in the Parcel constructor.
        parcel.writeString(recommendTraceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion becomes the static creator field the Android framework uses
     * to rebuild the card.
     */
    companion object CREATOR : Parcelable.Creator<RecommendTakeAwayProductDataBean> {
        override fun createFromParcel(parcel: Parcel): RecommendTakeAwayProductDataBean {
            return RecommendTakeAwayProductDataBean(parcel)
        }

        override fun newArray(size: Int): Array<RecommendTakeAwayProductDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
