/*
 * Packs a mobile number, a session id and an optional checkDeviceVersion flag into a Parcel and
 * rebuilds it, with write and read order kept identical.
 */
package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable

data class OrderDetailDeliveryImInfoBean(

	val mobile: String?,

	val sessionId: String?,

	val checkDeviceVersion: Boolean?
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(this.mobile)
		dest.writeString(this.sessionId)
		// The flag takes one int when null and two ints otherwise, so false writes 1 then 0.
		if (this.checkDeviceVersion != null) {
			dest.writeInt(1)
			dest.writeInt(if (this.checkDeviceVersion) 1 else 0)
		} else {
			dest.writeInt(0)
		}
	}


	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<OrderDetailDeliveryImInfoBean> = object : Parcelable.Creator<OrderDetailDeliveryImInfoBean> {

			override fun createFromParcel(parcel: Parcel): OrderDetailDeliveryImInfoBean {
				// A leading 0 yields null without reading a second int.
				return OrderDetailDeliveryImInfoBean(parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt() != 0)
			}

			override fun newArray(size: Int): Array<OrderDetailDeliveryImInfoBean?> {
				return arrayOfNulls(size)
			}
		}
	}
}
