/*
 * Carries a group-buy product card of the recommendation feed across screens as a Parcelable.
 * writeToParcel writes the nineteen constructor strings in declaration order and then
 * recommendTraceId. The Parcel constructor reads nineteen strings in that same order into the
 * primary constructor and sets recommendTraceId last. Parcel stores no field names, so adding,
 * removing or moving a field must be done at the same position on both sides, or every later
 * string lands in the wrong field.
 */
package com.ca.jalvabex.model.restaurant.search

import android.os.Parcel
import android.os.Parcelable

/**
 * 推荐分流里的团购商品卡片（本地生活）
 *
 * recommendTraceId 不在接口字段里，由 RecommendDiversionSearchUseCase 用外层的 traceId 填入，供埋点使用。
 */
data class RecommendGroupCommodityDataBean(
    val productId: String? = null,
    val merchantId: String? = null,
    val title: String? = null,
    val desc: String? = null,
    val coverImage: String? = null,
    val productTypeContent: String? = null,
    val merchantDistance: String? = null,
    val salesVolumeContent: String? = null,
    val fixedResourceFlagContent: String? = null,
    val currencySymbol: String? = null,
    val salePrice: String? = null,
    val originalPrice: String? = null,
    val discountDegree: String? = null,
    val link: String? = null,
    val homeListLink: String? = null,
    val advertisementId: String? = null,
    val categoryId: String? = null,
    val fineCategoryIds: String? = null,
    val rootCategoryId: String? = null
) : Parcelable {

    /**
     * Declared in the body rather than the constructor, so the generated equals, hashCode,
     * toString and copy leave it out. A copy() therefore starts with null here and needs the trace
     * id set again, and two cards differing only in trace id compare equal.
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
        parcel.readString()
    ) {
        // Read after all nineteen constructor strings because writeToParcel writes it last;
        // reading it earlier would shift every field.
        recommendTraceId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(merchantId)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(coverImage)
        parcel.writeString(productTypeContent)
        parcel.writeString(merchantDistance)
        parcel.writeString(salesVolumeContent)
        parcel.writeString(fixedResourceFlagContent)
        parcel.writeString(currencySymbol)
        parcel.writeString(salePrice)
        parcel.writeString(originalPrice)
        parcel.writeString(discountDegree)
        parcel.writeString(link)
        parcel.writeString(homeListLink)
        parcel.writeString(advertisementId)
        parcel.writeString(categoryId)
        parcel.writeString(fineCategoryIds)
        parcel.writeString(rootCategoryId)
        // Written last to match the read at the end of the Parcel constructor; a null trace id
        // comes back as null.
        parcel.writeString(recommendTraceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion is exposed as the static creator field that the Android
     * framework looks up when it unparcels this class.
     */
    companion object CREATOR : Parcelable.Creator<RecommendGroupCommodityDataBean> {
        override fun createFromParcel(parcel: Parcel): RecommendGroupCommodityDataBean {
            return RecommendGroupCommodityDataBean(parcel)
        }

        override fun newArray(size: Int): Array<RecommendGroupCommodityDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
