/*
 * Carries an order's delivery address and recipient details between Android components as a
 * Parcel. writeToParcel and CREATOR's createFromParcel must handle the same fields in the same
 * order, so adding a field means changing both together.
 */
package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable

data class OrderDetailAddressBean(

		val addressDetails: String? = null,

		val fullAddress: String? = null,

		val recipientName: String? = null,

		val mobile: String? = null,

		val supportsMobileProtection: Boolean? = null
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(this.addressDetails)
		dest.writeString(this.fullAddress)
		dest.writeString(this.recipientName)
		dest.writeString(this.mobile)
		// A nullable Boolean gets a presence int and then a value int, so null writes only 0, true
		// writes 1,1 and false writes 1,0.
		if (this.supportsMobileProtection != null) {
			dest.writeInt(1)
			dest.writeInt(if (this.supportsMobileProtection) 1 else 0)
		} else {
			dest.writeInt(0)
		}
	}


	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<OrderDetailAddressBean> = object : Parcelable.Creator<OrderDetailAddressBean> {

			override fun createFromParcel(parcel: Parcel): OrderDetailAddressBean {
				// The last argument reads the presence int first and reads the value int only when
				// it is non-zero.
				return OrderDetailAddressBean(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt() != 0)
			}

			override fun newArray(size: Int): Array<OrderDetailAddressBean?> {
				return arrayOfNulls(size)
			}
		}
	}
}
