/*
 * Carries a suggested goods item (merchant, name, photo, price texts, tag lists and an app link)
 * and lets it pass through an Android Parcel. writeToParcel and CREATOR.createFromParcel walk the
 * fields in the same fixed order, which is the only thing tying the two together. displayDashPrice
 * derives a display string from currency and dashPrice on each read.
 */
package com.ca.jalvabex.model.restaurant.search

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.good.FanDealsGoodsTagBean
import com.ca.jalvabex.model.isNotNullOrEmptyOrBlank

data class RestaurantSuggestGoodsBean(
    val merchantName: String?,
    val name: String?,
    val photo: String?,
    val currency: String?,
    val price: String?,
    val dashPrice: String?,
    val fanDealsMarketingTags: List<String>?,
    val jumpAppLink: String?,
    val priceTitle: String?,
    val fanDealsGoodsTagInfos: List<FanDealsGoodsTagBean?>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in constructor order, and createFromParcel reads back in exactly this order, so
     * adding or reordering a field means changing both. A null list is marked by writeStringList
     * or writeTypedList and comes back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(merchantName)
        dest.writeString(name)
        dest.writeString(photo)
        dest.writeString(currency)
        dest.writeString(price)
        dest.writeString(dashPrice)
        dest.writeStringList(fanDealsMarketingTags)
        dest.writeString(jumpAppLink)
        dest.writeString(priceTitle)
        dest.writeTypedList(fanDealsGoodsTagInfos)
    }

    companion object CREATOR : Parcelable.Creator<RestaurantSuggestGoodsBean> {
        override fun createFromParcel(parcel: Parcel): RestaurantSuggestGoodsBean = with(parcel) {
            RestaurantSuggestGoodsBean(
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                createStringArrayList(),
                readString(),
                readString(),
                createTypedArrayList(FanDealsGoodsTagBean.CREATOR)
            )
        }

        override fun newArray(size: Int): Array<RestaurantSuggestGoodsBean?> {
            return arrayOfNulls(size)
        }
    }
    val displayDashPrice: String
        get() {
            // With currency "$" and dashPrice "12" this gives "$12". A null currency adds nothing
            // through orEmpty, giving "12". When isNotNullOrEmptyOrBlank rejects dashPrice, the
            // result is "" even if currency is set.
            return if (isNotNullOrEmptyOrBlank(dashPrice)) currency.orEmpty() + dashPrice else ""
        }
}
