/*
 * Holds one page of a mini restaurant list result (session id, whether more pages follow, a
 * redirect URL and the items) and makes it Parcelable by hand. The parcel constructor must read
 * fields in exactly the order writeToParcel writes them: sessionId, a presence flag then value for
 * hasNext, redirectUrl, then a presence flag, a count and each item. Nullable fields get a leading
 * 1/0 flag so that null survives the round trip.
 */
package com.ca.jalvabex.customer.app.p_restaurant.common.model

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.model.restaurant.search.SearchResultBaseInfo
import kotlinx.parcelize.parcelableCreator

import java.util.ArrayList

open class MiniRestaurantListBean(
    var sessionId: String? = null,
    var hasNext: Boolean? = false,
    var redirectUrl: String? = null,
    var restaurantList: List<MiniRestaurantItemBean>? = null
) : SearchResultBaseInfo(), Parcelable {

    /**
     * Falls back to a new empty list when restaurantList is null, so callers skip the null check;
     * adding to that fallback list does not store anything in the bean.
     */
    val restaurantList1: List<MiniRestaurantItemBean> get() = restaurantList ?: mutableListOf()

    /**
     * Treats a null hasNext as false.
     */
    fun isHasNext(): Boolean {
        return hasNext == true
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        if (parcel.readInt() != 0) ArrayList<MiniRestaurantItemBean>()
            .apply {
                val size = parcel.readInt()
                // Items are written without type info, so each is rebuilt directly through
                // MiniRestaurantItemBean's own creator, once per counted entry.
                repeat(size) { this.add(parcelableCreator<MiniRestaurantItemBean>().createFromParcel(parcel)) }
            } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionId)
        val hasNext = this.hasNext
        if (hasNext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, false is written as 1 then 0, while null is written as a single 0.
            parcel.writeInt(if (hasNext) 1 else 0)
        }
        parcel.writeString(redirectUrl)
        val restaurantList = this.restaurantList
        if (restaurantList != null) {
            parcel.writeInt(1)
            parcel.writeInt(restaurantList.size)
            restaurantList.forEach { it.writeToParcel(parcel, flags) }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * The JvmField makes CREATOR a static field, which is where Android looks it up when
         * unparcelling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MiniRestaurantListBean> {
            override fun createFromParcel(parcel: Parcel): MiniRestaurantListBean {
                return MiniRestaurantListBean(parcel)
            }

            override fun newArray(size: Int): Array<MiniRestaurantListBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}
