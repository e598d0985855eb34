/*
 * Describes a selectable pre-order coupon package, including its prices, titles, type and the
 * coupons it contains, and moves it through a Parcel. writeToParcel writes the strings in order.
 * The nullable Boolean and the nullable coupon list each get an Int presence marker. Each coupon
 * is written inline through PreOrderCouponsListDTO.writeToParcel. createFromParcel must read in
 * exactly the same sequence, so any field added or reordered has to change both methods together,
 * or every later read shifts.
 */
package com.ca.jalvabex.customer.app.p_order.create.model

import android.os.Parcel
import android.os.Parcelable

data class PreOrderCouponsPackageEntity(
    val packageId: String?,
    val price: String?,
    val dashPrice: String?,
    val firstPriceTitle: String?,
    val packageTitle: String?,
    val packageDiscount: String?,
    val packageExplain: String?,
    val selected: Boolean?,
    val packageType: String?,
    val packageDes: String?,
    val couponList: List<PreOrderCouponsListDTO>?
) : Parcelable {
    /**
     * Only the exact string "1" marks a VIP package; null or any other text gives false.
     */
    val isVipPackage get() = packageType == "1"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageId)
        parcel.writeString(price)
        parcel.writeString(dashPrice)
        parcel.writeString(firstPriceTitle)
        parcel.writeString(packageTitle)
        parcel.writeString(packageDiscount)
        parcel.writeString(packageExplain)

        // The nullable Boolean takes two Ints: the marker 1 and then 1 or 0 for the value. Null
        // writes only the marker 0.
        if (selected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (selected) 1 else 0)
        }

        parcel.writeString(packageType)
        parcel.writeString(packageDes)

        // The list is written as a marker, then a size, then each coupon's fields with no per-item
        // marker or type tag. The layout therefore depends on PreOrderCouponsListDTO's
        // writeToParcel matching its CREATOR exactly.
        if (couponList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(couponList.size)
            for (item in couponList) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreOrderCouponsPackageEntity> =
            object : Parcelable.Creator<PreOrderCouponsPackageEntity> {
                override fun createFromParcel(parcel: Parcel): PreOrderCouponsPackageEntity {
                    val packageId = parcel.readString()
                    val price = parcel.readString()
                    val dashPrice = parcel.readString()
                    val firstPriceTitle = parcel.readString()
                    val packageTitle = parcel.readString()
                    val packageDiscount = parcel.readString()
                    val packageExplain = parcel.readString()

                    // Any non-zero marker means a second Int follows with the value. For example,
                    // 1 then 0 decodes to false.
                    val selected = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    }

                    val packageType = parcel.readString()
                    val packageDes = parcel.readString()

                    // After the marker, size tells how many coupons follow. With size 2, the DTO
                    // CREATOR runs twice and consumes each coupon's fields in sequence from the
                    // same parcel position.
                    val couponList = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<PreOrderCouponsListDTO>(size).apply {
                            repeat(size) {
                                add(PreOrderCouponsListDTO.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }

                    // Arguments are positional and must stay in constructor order; swapping two
                    // String fields would compile but mix up the values.
                    return PreOrderCouponsPackageEntity(
                        packageId,
                        price,
                        dashPrice,
                        firstPriceTitle,
                        packageTitle,
                        packageDiscount,
                        packageExplain,
                        selected,
                        packageType,
                        packageDes,
                        couponList
                    )
                }

                override fun newArray(size: Int): Array<PreOrderCouponsPackageEntity?> =
                    arrayOfNulls(size)
            }
    }
}
