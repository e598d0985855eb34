/*
 * Holds one marketing banner's placement, image, link, report-link and optional video data, and
 * makes it Parcelable. The parcel carries no field names, so writeToParcel and createFromParcel
 * must handle the fields in the same order. Equality and hashing use only the image link and the
 * jump link.
 */
package com.ca.jalvabex.model.marketingads

import android.os.Parcel
import android.os.Parcelable

/**
 * 营销广告图 模型
 */
data class MarketingAdsBannerModel(
    //大图 小图类型
    override val bannerType: String?,
    override val channel: String?,
    //广告id
    override val popularizePlanId: String?,
    override val popularizePlanType: String?,
    override val materialId: String?,

    //图片链接
    override val photoLink: String?,

    //跳转链接
    override val skipLink: String?,

    //上报链接列表
    override val reportLinks: List<String>?,

    override val idempotent: String?,

    val placementId: String?,
    //大图或者小图
    val imageMode: String?,
    //视频链接: set when the ad is a video ad (支付成功页 plays it instead of the banner)
    val videoUrl: String? = null,

    ) : BaseMarketingAdsBannerModel, Parcelable {

    /**
     * Writes all twelve values in constructor order. reportLinks goes through writeStringList so
     * that createStringArrayList can restore it, including null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bannerType)
        parcel.writeString(channel)
        parcel.writeString(popularizePlanId)
        parcel.writeString(popularizePlanType)
        parcel.writeString(materialId)
        parcel.writeString(photoLink)
        parcel.writeString(skipLink)
        parcel.writeStringList(reportLinks)
        parcel.writeString(idempotent)
        parcel.writeString(placementId)
        parcel.writeString(imageMode)
        parcel.writeString(videoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MarketingAdsBannerModel> {
        override fun createFromParcel(parcel: Parcel): MarketingAdsBannerModel {
            // Reads values by position, so these arguments must stay in the write order above. A
            // new field must be appended in both places.
            return MarketingAdsBannerModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<MarketingAdsBannerModel?> {
            return arrayOfNulls(size)
        }
    }

    // 只按图片链接和跳转链接判断是否相同
    override fun equals(other: Any?): Boolean {
        // Two banners with the same photoLink and skipLink are equal even if their channel or
        // videoUrl differ.
        if (this === other) {
            return true
        }
        if (other !is MarketingAdsBannerModel)
            return false
        if (photoLink != other.photoLink) {
            return false
        }
        if (skipLink != other.skipLink) {
            return false
        }
        return true
    }

    /**
     * Hashes the same two fields that equals compares, with a null link contributing 0, so equal
     * banners always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = photoLink?.hashCode() ?: 0
        result = 31 * result + (skipLink?.hashCode() ?: 0)
        return result
    }
}
