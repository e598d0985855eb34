/*
 * Groups a title, subtitle, action text and a list of changed items into a cart tip. It flattens
 * the whole tree into a Parcel by handing each item to MiniShopCartGoodsChangeItemBean's own
 * parcel code. The list layout is a presence flag, a size, then for each element a null flag
 * followed by the item's fields. createFromParcel must read them in the same order, or every later
 * read shifts.
 */
package com.ca.jalvabex.model.good

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class MiniShopCartGoodsChangeTipsBean(

        @SerializedName("title")
        val title: String? = null,
        @SerializedName("subtitle")
        val subtitle: String? = null,
        @SerializedName("actionText")
        val actionText: String? = null,
        @SerializedName("items")
        val items: List<MiniShopCartGoodsChangeItemBean?>? = null
) : Parcelable, Serializable{


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(actionText)
        // A null list writes only 0 with no size, so the reader sees it as absent rather than
        // empty. An empty list writes 1 and then size 0.
        items?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)

            it.forEach { item ->
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }

        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MiniShopCartGoodsChangeTipsBean> {
        override fun createFromParcel(parcel: Parcel): MiniShopCartGoodsChangeTipsBean {
            val title = parcel.readString()
            val subtitle = parcel.readString()
            val actionText = parcel.readString()
            var items: ArrayList<MiniShopCartGoodsChangeItemBean?>? = null
            // For example, the list [item, null] arrives as 1, 2, 1, the item's fields, 0. That
            // rebuilds two entries, the second one null.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                items = ArrayList(size)
                for (i in 0 until size) {
                    items.add(if (parcel.readInt() == 0) null
                            else MiniShopCartGoodsChangeItemBean.CREATOR.createFromParcel(parcel))
                }
            }
            return MiniShopCartGoodsChangeTipsBean(title, subtitle, actionText, items)
        }

        override fun newArray(size: Int): Array<MiniShopCartGoodsChangeTipsBean?> {
            return arrayOfNulls(size)
        }
    }
}
