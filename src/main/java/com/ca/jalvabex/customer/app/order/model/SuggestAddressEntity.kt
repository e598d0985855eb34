/*
 * Holds one suggested address with its contact name and phone, and builds a display line from
 * them. All eight fields are strings written to a Parcel in declaration order. The companion
 * object is also the CREATOR and reads them back in that order through the private constructor.
 */
package com.ca.jalvabex.customer.app.order.model

import android.os.Parcel
import android.os.Parcelable
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank

data class SuggestAddressEntity (
    val id: String?,
    val userTid: String?,
    val addressType: String?,
    val fullAddress: String?,
    val name: String?,
    val mobile: String?,
    val mobileCountryName: String?,
    val mobileCountryCode: String?,
) : Parcelable{

    // 姓名 + 电话
    val nameAndMobile: String? get() {
        // Returns null only when both name and mobile are blank. A country code on its own does
        // not produce a line.
        if (isNullOrEmptyOrBlank(name) && isNullOrEmptyOrBlank(mobile)) return null
        // Missing parts become empty strings, and trim removes the leftover edge spaces. A null
        // name with code "+1" and mobile "555" gives "+1555", and "Ann" with the rest null gives
        // "Ann".
        return "${name.orEmpty()} ${mobileCountryCode.orEmpty()}${mobile.orEmpty()}".trim()
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userTid)
        parcel.writeString(addressType)
        parcel.writeString(fullAddress)
        parcel.writeString(name)
        parcel.writeString(mobile)
        parcel.writeString(mobileCountryName)
        parcel.writeString(mobileCountryCode)
    }

    companion object CREATOR : Parcelable.Creator<SuggestAddressEntity> {
        override fun createFromParcel(parcel: Parcel): SuggestAddressEntity {
            return SuggestAddressEntity(parcel)
        }

        override fun newArray(size: Int): Array<SuggestAddressEntity?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )
}
