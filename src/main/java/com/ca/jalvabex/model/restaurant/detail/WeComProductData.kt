/*
 * Holds one product item of the store product list, opened in WecomProductDetailActivity. It has
 * six strings plus the list of description sections, which Gson fills from JSON. Parceling writes
 * the six strings in declaration order and then the sections as a typed list. The Parcel
 * constructor reads them back the same way and rebuilds each section through
 * WeComCampaignDescItem.CREATOR.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 店铺商品列表里的企微（加企业微信领福利）商品，点开进入 WecomProductDetailActivity
 *
 * @param title 商品名称
 * @param cover 封面图
 * @param link 领取跳转链接
 * @param detailBanner 详情页标语，其中 totalAmount 加粗
 * @param totalAmount 福利总金额
 * @param detailDescTitle 详情页说明标题
 * @param detailDescSections 详情页活动说明
 */
data class WeComProductData(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("cover")
    val cover: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("detailBanner")
    val detailBanner: String? = null,
    @SerializedName("totalAmount")
    val totalAmount: String? = null,
    @SerializedName("detailDescTitle")
    val detailDescTitle: String? = null,
    @SerializedName("detailDescSections")
    val detailDescSections: List<WeComCampaignDescItem>? = null
) : Parcelable {

    /**
     * The section list must come last on both sides, because moving it or any string would shift
     * every later read. A null list stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(WeComCampaignDescItem.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(cover)
        parcel.writeString(link)
        parcel.writeString(detailBanner)
        parcel.writeString(totalAmount)
        parcel.writeString(detailDescTitle)
        parcel.writeTypedList(detailDescSections)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeComProductData> {
        override fun createFromParcel(parcel: Parcel): WeComProductData {
            return WeComProductData(parcel)
        }

        override fun newArray(size: Int): Array<WeComProductData?> {
            return arrayOfNulls(size)
        }
    }
}
