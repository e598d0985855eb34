/*
 * Holds an optional goods entry and a flag for whether an order may be committed, so the pair can
 * travel through a Parcel. writeToParcel writes the goods first and then the flag as an int, and
 * Creator must read them back in that same order.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.model.good.GoodsDetailsBean

data class RestaurantGoodsRecommendViewEnModel(
    val goodsData: GoodsDetailsBean?,
    val couldCommitOrder: Boolean = true
) : Parcelable{
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantGoodsRecommendViewEnModel> = RestaurantGoodsRecommendViewEnModel.Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(goodsData, flags)
        dest.writeInt(if(couldCommitOrder) 1 else 0)
    }

    class Creator : Parcelable.Creator<RestaurantGoodsRecommendViewEnModel> {
        override fun createFromParcel(parcel: Parcel): RestaurantGoodsRecommendViewEnModel {
            return RestaurantGoodsRecommendViewEnModel(
                parcel.readParcelable(RestaurantGoodsRecommendViewEnModel::class.java.classLoader),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RestaurantGoodsRecommendViewEnModel?> {
            return arrayOfNulls(size)
        }
    }
}
