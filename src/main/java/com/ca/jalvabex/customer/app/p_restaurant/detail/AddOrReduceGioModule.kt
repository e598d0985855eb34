package com.ca.jalvabex.customer.app.p_restaurant.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * Tracking data sent with an add/reduce-to-cart click (RestaurantGioEventTracker.goodsAddClick):
 * where the goods were shown ([compType]: "1" goods list, "3" side-slip recommendation, "5" just
 * watched, "6" recommendation), the goods' [sourceType], and whether it is a fan-deals goods.
 * Built with [Builder]; carried inside AddOrReduceGoodModule, hence Parcelable.
 */
class AddOrReduceGioModule private constructor(
    val compType: String?,
    val sourceType: String?,
    val isFanDealsGoods: Boolean,
) : Parcelable {

    class Builder {
        private var compType: String? = null
        private var sourceType: String? = null
        private var isFanDealsGoods: Boolean = false

        fun setCompType(compType: String?) = apply { this.compType = compType }

        fun setSourceType(sourceType: String?) = apply { this.sourceType = sourceType }

        fun setFanDealsGoods(isFanDealsGoods: Boolean) = apply { this.isFanDealsGoods = isFanDealsGoods }

        fun build(): AddOrReduceGioModule = AddOrReduceGioModule(compType, sourceType, isFanDealsGoods)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(compType)
        dest.writeString(sourceType)
        dest.writeInt(if (isFanDealsGoods) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddOrReduceGioModule> = object : Parcelable.Creator<AddOrReduceGioModule> {
            override fun createFromParcel(parcel: Parcel): AddOrReduceGioModule =
                AddOrReduceGioModule(parcel.readString(), parcel.readString(), parcel.readInt() == 1)

            override fun newArray(size: Int): Array<AddOrReduceGioModule?> = arrayOfNulls(size)
        }
    }
}
