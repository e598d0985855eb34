/*
 * Wraps a nullable list of nullable goods details so it can be passed in a Parcel. writeToParcel
 * writes a presence flag, then the size and each item, and Creator reads the same sequence back
 * into an ArrayList. Null items are kept in place rather than dropped.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.model.good.GoodsDetailsBean

data class RestaurantPointsDetailGoodsBean(
    val list: MutableList<GoodsDetailsBean?>?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantPointsDetailGoodsBean> = Creator()
    }

    class Creator : Parcelable.Creator<RestaurantPointsDetailGoodsBean> {
        override fun createFromParcel(parcel: Parcel): RestaurantPointsDetailGoodsBean {
            // A leading 0 marks a null list, otherwise the size and the items follow
            val goodsList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Pre-sizes the list to the written count and reads exactly that many entries, so
                // an item written as null comes back as null at the same index.
                ArrayList<GoodsDetailsBean?>(size).apply {
                    for (i in 0 until size) {
                        add(parcel.readParcelable<GoodsDetailsBean>(RestaurantPointsDetailGoodsBean::class.java.classLoader))
                    }
                }
            }
            return RestaurantPointsDetailGoodsBean(goodsList)
        }

        override fun newArray(size: Int): Array<RestaurantPointsDetailGoodsBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val goodsList = list
        if (goodsList == null) {
            parcel.writeInt(0)
            return
        }
        // The size must precede the items because the reader needs it to know how many parcelables
        // to read.
        parcel.writeInt(1)
        parcel.writeInt(goodsList.size)
        for (goods in goodsList) {
            parcel.writeParcelable(goods, flags)
        }
    }
}
