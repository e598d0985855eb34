/*
 * Pairs an optional local-life post with an optional group product and parcels both: each is
 * preceded by an int marker, 0 for null and 1 for present, followed by the object's own parcel
 * data only when present. Creator reads each marker and calls the matching bean's CREATOR, so both
 * sides must keep the post-then-product order.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.model

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.restaurant.search.LocalLifePostDataBean
import com.ca.jalvabex.model.restaurant.search.RecommendGroupCommodityDataBean

data class SearchResultProductData(val advertisementVo: LocalLifePostDataBean?,
                                   val groupProductVo: RecommendGroupCommodityDataBean?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultProductData> = Creator()
    }

    class Creator : Parcelable.Creator<SearchResultProductData> {
        /**
         * Each readInt consumes one marker; for example, a parcel holding 1, the post's data, then
         * 0 yields a post and a null group product.
         */
        override fun createFromParcel(parcel: Parcel): SearchResultProductData = SearchResultProductData(
                if (parcel.readInt() == 0) null else LocalLifePostDataBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else RecommendGroupCommodityDataBean.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<SearchResultProductData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        advertisementVo.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }

        groupProductVo.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }
}
