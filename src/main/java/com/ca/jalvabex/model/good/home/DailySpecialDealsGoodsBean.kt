package com.ca.jalvabex.model.good.home

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.model.isNotNullOrEmptyOrBlank

data class DailySpecialDealsGoodsBean(
    val photo: String?, // 封面图片链接
    val price: String?, // 折后售价
    val dashPrice: String?, // 折前售价
    val name: String?, // 商品名称
    val link: String?, // 链接
    val activityType: String?, // 活动类型,FlashSale, OnePeople,
    val currency: String?, // 币种
    val tagName: String?, // 营销标签
    val merchantName: String?,
    val discount: String?, // 折扣
    val recTag: String?, // 推荐标签
    val priceTitle: String?, // 全网价标题
    val gTraceId: String? = null, // 推荐追踪ID, reported with GOODS_LIST_PAGE
    val goodsId: String? = null, // 商品ID
) : Parcelable {

    fun isShowTag() = isNotNullOrEmptyOrBlank(tagName)

    companion object CREATOR : Parcelable.Creator<DailySpecialDealsGoodsBean> {
        // Arguments are positional: the nth readString fills the nth constructor parameter, so
        // photo comes first and goodsId last.
        override fun createFromParcel(parcel: Parcel): DailySpecialDealsGoodsBean {
            return DailySpecialDealsGoodsBean(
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
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DailySpecialDealsGoodsBean>(size)
    }

    /**
     * Fourteen strings with no presence flags, since writeString carries null itself. The order must
     * equal the constructor order used by createFromParcel, which matches values by position only.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(photo)
        parcel.writeString(price)
        parcel.writeString(dashPrice)
        parcel.writeString(name)
        parcel.writeString(link)
        parcel.writeString(activityType)
        parcel.writeString(currency)
        parcel.writeString(tagName)
        parcel.writeString(merchantName)
        parcel.writeString(discount)
        parcel.writeString(recTag)
        parcel.writeString(priceTitle)
        parcel.writeString(gTraceId)
        parcel.writeString(goodsId)
    }

    override fun describeContents() = 0
}
