/*
 * Parcels one goods row of the order detail: name, photo, price, count, attributes and notes, plus
 * the member-price flag, in the order createFromParcel reads them back.
 */
package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * 订单详情商品行
 */
data class OrderDetailGoodsItemModel(
    val goodsName: String?,
    val goodsPhoto: String?,
    val goodsPrice: String?,
    /*商品数量*/
    val goodsCount: Int?,
    /*数量文案*/
    val goodsCountStr: String?,
    /*规格/属性*/
    val goodsAttrs: String?,
    /*称重说明*/
    val weightDesc: String?,
    /*积分说明*/
    val integralDesc: String?,
    /*商品角标*/
    val icon: String?,
    /*是否会员价*/
    val isVip: Boolean = false
) : Parcelable {

    // Field order here is the parcel format; createFromParcel reads in the same order. Nullable
    // non-String values carry a leading 0 (null) / 1 (present) flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(goodsName)
        parcel.writeString(goodsPhoto)
        parcel.writeString(goodsPrice)
        // goodsCount is a nullable Int, so 3 is written as 1 then 3 and null as a lone 0; reading
        // takes the flag first, then the value only when the flag is not 0.
        goodsCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(goodsCountStr)
        parcel.writeString(goodsAttrs)
        parcel.writeString(weightDesc)
        parcel.writeString(integralDesc)
        parcel.writeString(icon)
        // isVip cannot be null and is written last as a bare 1 or 0.
        parcel.writeInt(if (isVip) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDetailGoodsItemModel> {
        override fun createFromParcel(parcel: Parcel): OrderDetailGoodsItemModel {
            // Named arguments are evaluated top to bottom as written, which keeps the flag read
            // ahead of the count read and every field in writeToParcel's order.
            return OrderDetailGoodsItemModel(
                goodsName = parcel.readString(),
                goodsPhoto = parcel.readString(),
                goodsPrice = parcel.readString(),
                goodsCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                goodsCountStr = parcel.readString(),
                goodsAttrs = parcel.readString(),
                weightDesc = parcel.readString(),
                integralDesc = parcel.readString(),
                icon = parcel.readString(),
                isVip = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OrderDetailGoodsItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
