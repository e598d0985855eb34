/*
 * Holds one group-purchase product's display strings and optional discount style, and flattens
 * them to and from an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the
 * eleven strings and then the flagged style in the same order, or every later field is read from
 * the wrong slot.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.model.isNullOrEmptyOrBlank
import kotlinx.parcelize.parcelableCreator

data class GroupPurchaseProductEntry(
        val merchantId: String?,
        val productId: String?,
        val image: String?,
        val productName: String?,
        val buttonTitle: String?,
        val productDesc: String?,
        val priceInfo: String?,
        val originalPriceInfo: String?,
        val productLink: String?,
        val createOrderLink: String?,
        val saleQuantity: String?,
        val discountStyle: StyleTagsBean?
) : Parcelable {
    // Not part of the parcel, equals, hashCode or toString
    var productType: Int = 0

    /**
     * This is an empty string whenever isNullOrEmptyOrBlank is true for productLink, and otherwise
     * buttonTitle, which may itself be null.
     */
    val snapUpButtonText: String? get() = if (productLink.isNullOrEmptyOrBlank()) "" else buttonTitle

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(merchantId)
        dest.writeString(productId)
        dest.writeString(image)
        dest.writeString(productName)
        dest.writeString(buttonTitle)
        dest.writeString(productDesc)
        dest.writeString(priceInfo)
        dest.writeString(originalPriceInfo)
        dest.writeString(productLink)
        dest.writeString(createOrderLink)
        dest.writeString(saleQuantity)
        // A 0 or 1 int flag comes before the style so the reader knows whether a StyleTagsBean
        // follows; a null style costs only the flag.
        if (discountStyle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            discountStyle.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupPurchaseProductEntry> = object : Parcelable.Creator<GroupPurchaseProductEntry> {
            // Reads back in the exact order written: eleven strings, then the flag and, if it is
            // non-zero, the style. Kotlin evaluates these arguments left to right, which keeps the
            // reads in sequence. productType keeps its default 0 on the rebuilt copy.
            override fun createFromParcel(source: Parcel) = GroupPurchaseProductEntry(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else parcelableCreator<StyleTagsBean>().createFromParcel(source)
            )

            override fun newArray(size: Int): Array<GroupPurchaseProductEntry?> = arrayOfNulls(size)
        }
    }
}
