/*
 * A Parcelable filter-button entry with nullable fields. writeToParcel writes the nullable
 * isSelected and type as a presence int followed by the value. createFromParcel reads the fields
 * in exactly that order. The helper methods map null selection to false and null type to 0 before
 * the style checks compare the type.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.model

import android.os.Parcel
import android.os.Parcelable

data class RestaurantFilterItemBean(
    val code: String? = null,
    val id: String? = null,
    val name: String? = null,
    var isSelected: Boolean? = null,
    val icon: String? = null,
    val type: Int?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(id)
        parcel.writeString(name)
        // Null is written as a single 0. Otherwise 1 is written, then 1 or 0, so false becomes 1,0
        // and true becomes 1,1.
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(
                if (isSelected == true) {
                    1
                } else {
                    0
                }
            )
        }
        parcel.writeString(icon)
        // The same presence pattern applies here: type 7 writes 1,7 and null writes 0.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
    }

    fun isSelected() = isSelected ?: false

    /**
     * This gives the state a click would switch to; null counts as unselected, so it returns true.
     */
    fun clickButton(): Boolean = !(isSelected ?: false)

    /**
     * Null maps to 0, so the style checks below compare 0 against the style codes.
     */
    fun getButtonType() = type ?: 0

    fun isSuperCouponStyle() = getButtonType() == RestaurantButtonStyle.SUPER_COUPON.type

    fun isMustEatStyle() = getButtonType() == RestaurantButtonStyle.MUST_EAT.type

    fun isPreferredMerchant() = id == "preferredMerchant"

    companion object CREATOR : Parcelable.Creator<RestaurantFilterItemBean> {
        override fun createFromParcel(parcel: Parcel): RestaurantFilterItemBean {
            // Kotlin evaluates arguments left to right, which makes the reads follow the write
            // order. Each presence int is read first, and the second int is consumed only when
            // that flag allows it.
            return RestaurantFilterItemBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<RestaurantFilterItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
