/*
 * Holds one page of goods for the market home, with a session id, a next-page flag and a sort
 * string, and moves it through an Android Parcel. The nullable Boolean and list fields each get a
 * leading int flag so that null survives the round trip. The reads in the constructor mirror
 * writeToParcel step for step.
 */
package com.ca.jalvabex.customer.app.market.home.model

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.model.good.GoodsDetailsBean

data class MarketRestHomeGoodsBean(
   val sessionId:String?,
   val hasNext:Boolean?,
   val sorts:String?,
   val list:List<GoodsDetailsBean>?
)  : Parcelable {

   constructor(parcel: Parcel) : this(
      parcel.readString(),
      if (parcel.readInt() == 0) null else parcel.readInt() != 0,
      parcel.readString(),
      if (parcel.readInt() == 0) {
         null
      } else {
         ArrayList<GoodsDetailsBean>().apply {
            for (i in 0 until parcel.readInt()) {
               add(parcel.readParcelable(MarketRestHomeGoodsBean::class.java.classLoader))
            }
         }
      }
   ) {
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      with(parcel) {
         writeString(sessionId)
         if (hasNext == null) {
            writeInt(0)
         } else {
            writeInt(1)
            writeInt(if (hasNext) 1 else 0)
         }
         writeString(sorts)
         if (list == null) {
            writeInt(0)
         } else {
            writeInt(1)
            // Here list is a val, so the null check smart-casts it and no !! is needed.
            writeInt(list.size)
            for (elem in list) {
               writeParcelable(elem, flags)
            }
         }
      }
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object CREATOR: Parcelable.Creator<MarketRestHomeGoodsBean> {
      override fun createFromParcel(parcel: Parcel): MarketRestHomeGoodsBean {
         return MarketRestHomeGoodsBean(parcel)
      }

      override fun newArray(size: Int): Array<MarketRestHomeGoodsBean?> {
         return arrayOfNulls(size)
      }
   }

}
