/*
 * Carries one market activity's id, type, title and goods list, and flattens it to and from an
 * Android Parcel so it can be passed in Intents or Bundles. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, and CREATOR rebuilds objects through that
 * constructor.
 */
package com.ca.jalvabex.customer.app.market.home.model

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.model.good.GoodsDetailsBean

data class MarketActivityBean(
   val activityId:String?,
   val type:String?,
   val goodsMarketInfoDtos:List<GoodsDetailsBean>?,
   val title:String?
): Parcelable{

   constructor(parcel: Parcel) :this(
      parcel.readString(),
      parcel.readString(),
      if (parcel.readInt() == 0) {
         null
      } else {
         ArrayList<GoodsDetailsBean>().apply {
            for (i in 0 until parcel.readInt()) {
               add(parcel.readParcelable(MarketActivityBean::class.java.classLoader))
            }
         }
      },
      parcel.readString(),
   )

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      with(parcel) {
         writeString(activityId)
         writeString(type)
         // A list of two goods writes 1, 2, then both items. An empty list writes 1, 0 and reads
         // back as an empty list, not as null.
         if (goodsMarketInfoDtos == null) {
            writeInt(0)
         } else {
            writeInt(1)
            writeInt(goodsMarketInfoDtos.size)
            for (elem in goodsMarketInfoDtos) {
               writeParcelable(elem, flags)
            }
         }
         writeString(title)
      }
   }
   override fun describeContents(): Int {
      return 0
   }
   companion object CREATOR : Parcelable.Creator<MarketActivityBean> {
      override fun createFromParcel(parcel: Parcel): MarketActivityBean {
         return MarketActivityBean(parcel)
      }
      override fun newArray(size: Int): Array<MarketActivityBean?> {
         return arrayOfNulls(size)
      }
   }
}
