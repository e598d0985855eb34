/*
 * Carries a restaurant's coupon tags and discount tags so they can be passed inside a Parcel.
 * writeToParcel writes each list as a flag (0 for null, 1 for present), then a count, then the
 * items. createFromParcel must read them back in the same order, coupons first and discounts
 * second. Coupons use their own writeToParcel and CREATOR, while discounts go through
 * writeParcelable and readParcelable, so each side must match its counterpart.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.widget

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.model.restaurant.detail.RestaurantCouponData
import com.ca.jalvabex.model.restaurant.detail.RestaurantDiscountTagsData

data class RestaurantCouponTagsModule(
    //优惠券信息
    val couponTagsList: List<RestaurantCouponData>?,
    //满减优惠信息
    val discountTagsList: List<RestaurantDiscountTagsData>?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (couponTagsList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(couponTagsList.size)
            for (temp in couponTagsList) {
                // Writes the item without a class name, so the reader must call
                // RestaurantCouponData.CREATOR directly rather than readParcelable.
                temp.writeToParcel(dest, flags)
            }
        }
        if (discountTagsList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(discountTagsList.size)
            for (temp in discountTagsList) {
                // writeParcelable records the class name before the item, which is what
                // readParcelable expects on the read side.
                dest.writeParcelable(temp, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<RestaurantCouponTagsModule> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): RestaurantCouponTagsModule {
            val couponTagsList:List<RestaurantCouponData>?
            if (parcel.readInt() == 0) {
                couponTagsList = null
            } else {
                val couponTagsCount = parcel.readInt()
                couponTagsList = ArrayList(couponTagsCount)
                for (i in 0 until couponTagsCount) {
                    couponTagsList.add(RestaurantCouponData.CREATOR.createFromParcel(parcel))
                }
            }

            // Elements are nullable because readParcelable returns a nullable value.
            val discountTagsList:MutableList<RestaurantDiscountTagsData?>?
            if (parcel.readInt() == 0) {
                discountTagsList = null
            } else {
                val discountTagsCount = parcel.readInt()
                discountTagsList = ArrayList<RestaurantDiscountTagsData?>(discountTagsCount)
                for (i in 0 until discountTagsCount) {
                    discountTagsList.add(
                        parcel.readParcelable(
                            RestaurantCouponTagsModule::class.java.getClassLoader()
                        )
                    )
                }
            }
            // The cast to a non-null element list is unchecked, which is why the UNCHECKED_CAST
            // suppression is on the method.
            return RestaurantCouponTagsModule(
                couponTagsList, discountTagsList as List<RestaurantDiscountTagsData>?
            )
        }

        override fun newArray(size: Int): Array<RestaurantCouponTagsModule?> {
            return arrayOfNulls(size)
        }
    }


}
