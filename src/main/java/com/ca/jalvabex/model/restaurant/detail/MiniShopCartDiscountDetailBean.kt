/*
 * Carries the cart discount breakdown that Gson fills from the JSON keys named in the
 * SerializedName annotations, and also writes it to and reads it from an Android Parcel. Nested
 * price beans and discount items are each written after a 0 or 1 presence flag. createFromParcel
 * must consume fields in exactly the order writeToParcel produces them.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MiniShopCartDiscountDetailBean(
        // 标题
        @SerializedName("title")
        val title: String ? = null,
        // 货币
        @SerializedName("currency")
        val currency: String ? = null,
        // [商品总计] 的原价
        @SerializedName("subtotal")
        val subtotal: MiniShopCartDiscountPriceBean ? = null,
        // 商品总计 的总优惠额
        @SerializedName("totalSavings")
        val totalSavings: MiniShopCartDiscountPriceBean ? = null,
        // 优惠项
        @SerializedName("discountItems")
        val discountItems: List<CartDiscountItemVO?> ? = null,
        @SerializedName("finalTotal")
        val finalTotal: MiniShopCartDiscountPriceBean ? = null,
        @SerializedName("footer")
        val footer: String ? = null
): Parcelable, Serializable{
    /**
     * Fields are written as title, currency, subtotal, totalSavings, discountItems, finalTotal,
     * footer; this must match the argument order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(currency)
        if (subtotal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            subtotal.writeToParcel(dest, flags)
        }
        if (totalSavings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            totalSavings.writeToParcel(dest, flags)
        }
        // The list is written as a presence flag, then its size, then a flag before each element,
        // so null entries survive the round trip. For example, a list holding one item followed by
        // null writes 1, 2, 1, the item's fields, then 0.
        if (discountItems == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(discountItems.size)
            for (discountItem in discountItems){
                if (discountItem == null){
                    dest.writeInt(0)
                }else{
                    dest.writeInt(1)
                    discountItem.writeToParcel(dest, flags)
                }
            }

        }
        if (finalTotal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            finalTotal.writeToParcel(dest, flags)
        }
        // footer is written last, after finalTotal, so it must also be the last read.
        dest.writeString(footer)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MiniShopCartDiscountDetailBean> = object : Parcelable.Creator<MiniShopCartDiscountDetailBean> {
            // Arguments are evaluated left to right, so the reads follow the write order. A flag
            // of 0 yields null without reading any more data for that field.
            override fun createFromParcel(source: Parcel): MiniShopCartDiscountDetailBean {
                return MiniShopCartDiscountDetailBean(
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else MiniShopCartDiscountPriceBean.CREATOR.createFromParcel(source)
                        ,
                        if (source.readInt() == 0) null else MiniShopCartDiscountPriceBean.CREATOR.createFromParcel(source)
                        ,
                        if (source.readInt() == 0)null else {
                            // Any non-zero flag means a list follows; a size of 0 gives an empty
                            // list rather than null.
                            val listCount = source.readInt()
                            val arrayList = java.util.ArrayList<CartDiscountItemVO?>(listCount)
                            for(i in 0 until listCount) {
                                arrayList.add(if (source.readInt() == 0) null else CartDiscountItemVO.CREATOR.createFromParcel(source))
                            }
                            arrayList
                        }
                        ,
                        if (source.readInt() == 0) null else MiniShopCartDiscountPriceBean.CREATOR.createFromParcel(source)
                        ,
                        source.readString()
                )
            }

            override fun newArray(size: Int): Array<MiniShopCartDiscountDetailBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
