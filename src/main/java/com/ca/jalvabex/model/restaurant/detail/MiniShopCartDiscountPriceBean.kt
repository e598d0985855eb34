/*
 * Holds a labelled price, made of a title and an amount string, which Gson fills from JSON and
 * which is parcelled as two strings. The detail bean writes it after its own presence flag.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MiniShopCartDiscountPriceBean(

        // 标题
        @SerializedName("title")
        val title: String ? = null,
// 价格
        @SerializedName("amount")
        val amount: String ? = null
): Parcelable, Serializable{
    /**
     * Both strings may be null; writeString records the null so readString returns null on the
     * other side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(amount)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MiniShopCartDiscountPriceBean> = object : Parcelable.Creator<MiniShopCartDiscountPriceBean> {
            // Reads title and then amount, matching the write order above.
            override fun createFromParcel(source: Parcel) = MiniShopCartDiscountPriceBean(
                    source.readString(), source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<MiniShopCartDiscountPriceBean?>(size)
        }
    }
}
