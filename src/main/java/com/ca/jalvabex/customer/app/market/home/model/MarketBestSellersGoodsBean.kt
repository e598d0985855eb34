/*
 * Holds a titled, ranked list of goods and writes it to, and reads it from, an Android Parcel.
 * Title, rank type and goods are written in that order, and the Parcel constructor reads them back
 * in the same order, so a change to one side must be matched on the other.
 */
package com.ca.jalvabex.customer.app.market.home.model

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.model.good.GoodsDetailsBean

data class MarketBestSellersGoodsBean(
   var title:String?,
   var rankType:String?,
   var goodsList:List<GoodsDetailsBean>?
):Parcelable{
   constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(),
      if (parcel.readInt() == 0) {
         null
      } else {
         ArrayList<GoodsDetailsBean>().apply {
            for (i in 0 until parcel.readInt()) {
               add(
                  parcel.readParcelable(
                     MarketBestSellersGoodsBean::class.java.classLoader
                  ))
            }
         }
      }) {
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(title)
      parcel.writeString(rankType)
      if (goodsList == null) {
         parcel.writeInt(0)
      } else {
         parcel.writeInt(1)
         // The !! is needed because goodsList is a var, so the earlier null check does not
         // smart-cast it.
         parcel.writeInt(goodsList!!.size)
         for (elem in goodsList!!) {
            parcel.writeParcelable(elem, flags)
         }
      }
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object CREATOR:Parcelable.Creator<MarketBestSellersGoodsBean>{
      override fun createFromParcel(parcel: Parcel): MarketBestSellersGoodsBean {
         return MarketBestSellersGoodsBean(parcel)
      }

      override fun newArray(size: Int): Array<MarketBestSellersGoodsBean?> {
         return arrayOfNulls(size)
      }

   }
}
