/*
 * Carries a goods list page's arguments through a Parcel and holds one-shot flags that callers
 * read and clear. The automatic-purchase id, the success toast and the just-watched id are each
 * tied to a flag or field that a take or consume call resets, so a later read returns null.
 * writeToParcel and CREATOR must keep the same field order.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment

import android.os.Parcel
import android.os.Parcelable

data class RestaurantGoodsListPageModel(
    val goodId: String?,
    val shippingType: Int,
    var isJustWatched: Boolean = false,
    val useInitialCategory: Boolean = false,
    var isAutomaticPurchaseGood: Boolean = false,
    var automaticPurchaseSuccessToast: String? = null
) : Parcelable {

    /**
     * This is non-null only while isAutomaticPurchaseGood is true and goodId isn't blank. Reading
     * it does not clear the flag; consumeAutomaticPurchaseGood has to be called for that.
     */
    val automaticPurchaseGoodId: String?
        get() = goodId?.takeIf { isAutomaticPurchaseGood && it.isNotBlank() }

    fun consumeAutomaticPurchaseGood() {
        isAutomaticPurchaseGood = false
    }

    fun takeAutomaticPurchaseSuccessToast(): String? {
        // A blank toast is returned as null, but the field is cleared either way.
        val toast = automaticPurchaseSuccessToast?.takeIf { it.isNotBlank() }
        automaticPurchaseSuccessToast = null
        return toast
    }

    fun takeJustWatchedGoodId(): String? {
        val currentGoodId = goodId?.takeIf { isJustWatched && it.isNotBlank() }
        // The flag is cleared even when goodId is null or blank, so each true flag hands out the
        // id at most once.
        isJustWatched = false
        return currentGoodId
    }

    override fun describeContents(): Int = 0

    /**
     * Booleans are written as 1 or 0, and createFromParcel reads them back in this exact order,
     * with any non-zero value read as true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(goodId)
        dest.writeInt(shippingType)
        dest.writeInt(if (isJustWatched) 1 else 0)
        dest.writeInt(if (useInitialCategory) 1 else 0)
        dest.writeInt(if (isAutomaticPurchaseGood) 1 else 0)
        dest.writeString(automaticPurchaseSuccessToast)
    }

    companion object CREATOR : Parcelable.Creator<RestaurantGoodsListPageModel> {
        override fun createFromParcel(parcel: Parcel): RestaurantGoodsListPageModel {
            return RestaurantGoodsListPageModel(
                goodId = parcel.readString(),
                shippingType = parcel.readInt(),
                isJustWatched = parcel.readInt() != 0,
                useInitialCategory = parcel.readInt() != 0,
                isAutomaticPurchaseGood = parcel.readInt() != 0,
                automaticPurchaseSuccessToast = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RestaurantGoodsListPageModel?> {
            return arrayOfNulls(size)
        }
    }
}
