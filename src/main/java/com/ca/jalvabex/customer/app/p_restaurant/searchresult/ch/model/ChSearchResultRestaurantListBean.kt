/*
 * Search-result restaurant list bean that adds a nullable recommend flag and a spell-check value
 * to MiniRestaurantListBean and makes them Parcelable. The Parcel constructor must read in the
 * same order that writeToParcel writes: the needRecommend marker, then its value if present, then
 * spellCheckVo.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.model

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantListBean
import com.ca.jalvabex.customer.app.restaurants.model.SpellCheckVoBean

/**
 * 搜索页-餐馆列表  Bean
 */
data class ChSearchResultRestaurantListBean(
    val needRecommend: Boolean?,
    var spellCheckVo: SpellCheckVoBean?
) : MiniRestaurantListBean(),
    Parcelable {
    // needRecommend 先写入是否为空的标记，再写入取值
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readParcelable(ChSearchResultRestaurantListBean::class.java.classLoader)
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null flag writes only the 0 marker and no value int. So true is written as 1,1, false
        // as 1,0 and null as 0.
        if (needRecommend == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (needRecommend) 1 else 0)
        }
        // spellCheckVo is written last, so the constructor reads it after the optional flag value.
        dest.writeParcelable(spellCheckVo, flags)
    }

    /**
     * The companion object is named CREATOR because Android's Parcelable machinery looks up a
     * static field with that name to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ChSearchResultRestaurantListBean> {
        override fun createFromParcel(parcel: Parcel): ChSearchResultRestaurantListBean {
            return ChSearchResultRestaurantListBean(parcel)
        }

        override fun newArray(size: Int): Array<ChSearchResultRestaurantListBean?> {
            return arrayOfNulls(size)
        }
    }
}
