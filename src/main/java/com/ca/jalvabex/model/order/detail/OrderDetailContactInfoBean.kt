/*
 * Holds contact and owner phone details for an order and serializes them through Parcel. The seven
 * strings and the flag are written and read in one fixed order, and reordering either side
 * misaligns every later field.
 */
package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable

data class OrderDetailContactInfoBean(

	val contactName: String?,

	val mobile: String?,

	val countryName: String?,

	val countryCode: String?,

	val ownerMobile: String?,

	val ownerCountryCode: String?,

	val ownerCountryName: String?,

	val isOther: Boolean?
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(this.contactName)
		dest.writeString(this.mobile)
		dest.writeString(this.countryName)
		dest.writeString(this.countryCode)
		dest.writeString(this.ownerMobile)
		dest.writeString(this.ownerCountryCode)
		dest.writeString(this.ownerCountryName)
		// A null isOther becomes a single 0, and a non-null one becomes 1 followed by 1 for true
		// or 0 for false.
		if (this.isOther != null) {
			dest.writeInt(1)
			dest.writeInt(if (this.isOther) 1 else 0)
		} else {
			dest.writeInt(0)
		}
	}


	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<OrderDetailContactInfoBean> = object : Parcelable.Creator<OrderDetailContactInfoBean> {

			override fun createFromParcel(parcel: Parcel): OrderDetailContactInfoBean {
				// Kotlin evaluates arguments left to right, so the seven readString calls follow
				// the write order and the flag is read last.
				return OrderDetailContactInfoBean(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt() != 0)
			}

			override fun newArray(size: Int): Array<OrderDetailContactInfoBean?> {
				return arrayOfNulls(size)
			}
		}
	}
}
