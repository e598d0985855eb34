/*
 * Describes one category section of goods, with its title, subtitle, category id and name, and
 * makes it parcelable. The four strings are written first and the goods list last, guarded by a
 * null flag and a count. The Parcel constructor must read them in exactly that order.
 */
package com.ca.jalvabex.customer.app.market.home.model

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.model.good.GoodsDetailsBean

data class MarketCategoryGoodsBean(
   var title:String?,
   var subtitle:String?,
   var categoryId:String?,
   var categoryName:String?,
   var goodsList:List<GoodsDetailsBean>?
): Parcelable{
   constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      if (parcel.readInt() == 0) {
         null
      } else {
         ArrayList<GoodsDetailsBean>().apply {
            for (i in 0 until parcel.readInt()) {
               add(parcel.readParcelable(MarketCategoryGoodsBean::class.java.classLoader))
            }
         }
      }) {
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(title)
      parcel.writeString(subtitle)
      parcel.writeString(categoryId)
      parcel.writeString(categoryName)
      if (goodsList == null) {
         parcel.writeInt(0)
      } else {
         parcel.writeInt(1)
         // The !! lets goodsList be read after the null check, because Kotlin cannot smart-cast a
         // var property.
         parcel.writeInt(goodsList!!.size)
         for (elem in goodsList!!) {
            parcel.writeParcelable(elem, flags)
         }
      }
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object CREATOR: Parcelable.Creator<MarketCategoryGoodsBean> {
      override fun createFromParcel(parcel: Parcel): MarketCategoryGoodsBean {
         return MarketCategoryGoodsBean(parcel)
      }

      override fun newArray(size: Int): Array<MarketCategoryGoodsBean?> {
         return arrayOfNulls(size)
      }
   }
}
