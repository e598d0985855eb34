/*
 * Carries one changed cart item (name, change type, tag text and description lines), filled
 * through Gson field names. It can travel as a Parcelable or through Java serialization.
 * writeToParcel writes the three strings and then the string list, and createFromParcel reads them
 * back in exactly that order. A new field must be written and read at the same position.
 */
package com.ca.jalvabex.model.good

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MiniShopCartGoodsChangeItemBean(
        @SerializedName("goodsName")
        val goodsName: String? = null,
        @SerializedName("changeType")
        val changeType: String? = null,
        @SerializedName("tagText")
        val tagText: String? = null,
        @SerializedName("descriptions")
        val descriptions: List<String>? = null
) : Parcelable, Serializable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(goodsName)
        parcel.writeString(changeType)
        parcel.writeString(tagText)
        // A null list is written so that createStringArrayList gives back null, not an empty list.
        parcel.writeStringList(descriptions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MiniShopCartGoodsChangeItemBean> {
        override fun createFromParcel(parcel: Parcel): MiniShopCartGoodsChangeItemBean {
            return MiniShopCartGoodsChangeItemBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<MiniShopCartGoodsChangeItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
