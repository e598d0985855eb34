/*
 * Carries a nullable list of goods through a Parcel. The layout is a presence flag, then the size,
 * then each item written with writeParcelable. The parcel constructor reads exactly that sequence.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.model.good.GoodsDetailsBean

data class RestaurantPosterGoodsListModel(
    val list: MutableList<GoodsDetailsBean>?
) : Parcelable {
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null
        else {
            // Calls readParcelable once per index, so the size read just before must match the
            // number of items written. The list is built with a nullable element type and then
            // cast back.
            MutableList<GoodsDetailsBean?>(parcel.readInt()) {
                parcel.readParcelable(RestaurantPosterGoodsListModel::class.java.classLoader)
            } as MutableList<GoodsDetailsBean>
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (list == null) {
            parcel.writeInt(0)
            // After the 0 flag nothing more is written, which matches the reader stopping once it
            // sees 0.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(list.size)
        list.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RestaurantPosterGoodsListModel> {
        override fun createFromParcel(parcel: Parcel): RestaurantPosterGoodsListModel {
            return RestaurantPosterGoodsListModel(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantPosterGoodsListModel?> {
            return arrayOfNulls(size)
        }
    }
}
