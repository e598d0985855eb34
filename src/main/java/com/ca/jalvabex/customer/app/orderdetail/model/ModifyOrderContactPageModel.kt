/*
 * Holds the details used to change an order's contact and parcels them so they can be passed
 * between Android components; writeToParcel and CREATOR share one field order.
 */
package com.ca.jalvabex.customer.app.orderdetail.model

import android.os.Parcel
import android.os.Parcelable

data class ModifyOrderContactPageModel (
        val orderSn: String?,
        val isOther: Boolean? = false,
        val name: String?,
        val mobile: String?,
        val mobileCountryName: String?,
        val mobileCountryCode: String?,
        val businessType: Int
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderSn)
        // For a non-null isOther, the inner writeInt(1) runs while the argument is being
        // evaluated, so the parcel receives 1 and then 1 or 0; for null it receives only 0.
        dest.writeInt(
                if(isOther == null) 0 else {
                    dest.writeInt(1)
                    if(isOther == true) 1 else 0
                }
        )
        dest.writeString(name)
        dest.writeString(mobile)
        dest.writeString(mobileCountryName)
        dest.writeString(mobileCountryCode)
        dest.writeInt(businessType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModifyOrderContactPageModel> = object : Parcelable.Creator<ModifyOrderContactPageModel> {
            override fun createFromParcel(parcel: Parcel): ModifyOrderContactPageModel {
                return ModifyOrderContactPageModel(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt()
                )
            }

            override fun newArray(size: Int) : Array<ModifyOrderContactPageModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
