/*
 * Carries two optional tag lists across a Parcel. writeToParcel stores each list as a presence
 * flag, then its size, then each element. Creator reads the values back in exactly that order, so
 * any change to one side must be mirrored on the other.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.model.restaurant.detail.RestaurantCouponData
import com.ca.jalvabex.model.restaurant.detail.RestaurantDiscountTagsData

data class RestaurantCouponTagsModule(
    val couponTagsList: List<RestaurantCouponData>?,
    val discountTagsList: List<RestaurantDiscountTagsData>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example layout: a coupon list of two items with a null discount list is written as 1, 2,
     * parcelable, parcelable, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The elvis fallback runs only when the list itself is null, because the let block ends in
        // forEach and so returns Unit rather than null.
        couponTagsList?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach {
                dest.writeParcelable(it, flags)
            }
        } ?: dest.writeInt(0)
        discountTagsList?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach {
                dest.writeParcelable(it, flags)
            }
        } ?: dest.writeInt(0)
    }

    class Creator : Parcelable.Creator<RestaurantCouponTagsModule> {
        // Elements are kept exactly as read, without null checks
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): RestaurantCouponTagsModule {
            // A flag of 0 means null, and any other value means a list follows. An empty list is
            // written as 1, 0 and is read back as an empty list, not null.
            val couponTagsList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The element type is nullable because readParcelable can return null for an
                // element.
                ArrayList<RestaurantCouponData?>(size).apply {
                    repeat(size) {
                        // Elements are loaded with this class's class loader.
                        add(
                            parcel.readParcelable(
                                RestaurantCouponTagsModule::class.java.classLoader
                            )
                        )
                    }
                }
            }
            val discountTagsList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<RestaurantDiscountTagsData?>(size).apply {
                    repeat(size) {
                        add(
                            parcel.readParcelable(
                                RestaurantCouponTagsModule::class.java.classLoader
                            )
                        )
                    }
                }
            }

            // Generic erasure means these casts are not verified at runtime, which is why the
            // unchecked warning is suppressed.
            return RestaurantCouponTagsModule(
                couponTagsList as List<RestaurantCouponData>?,
                discountTagsList as List<RestaurantDiscountTagsData>?
            )
        }

        override fun newArray(size: Int): Array<RestaurantCouponTagsModule?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantCouponTagsModule> = Creator()
    }
}
