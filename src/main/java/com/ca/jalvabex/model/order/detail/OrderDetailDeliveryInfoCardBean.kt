/*
 * Holds a titled card of items that Gson fills from the "content" key and passes across a Parcel.
 * The list is nested as a presence flag, a size, then each element with its own flag before the
 * item's own parcel data. createFromParcel reads it back in that same sequence.
 */
package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderDetailDeliveryInfoCardBean(

	val title: String? = null,

	@SerializedName("content")
	private val _content: List<OrderDetailCardItemBean?>? = null
) : Parcelable {

	/**
	 * Drops null entries for display and returns null when the list itself is absent.
	 */
	val displayContentList get() = _content?.filterNotNull()

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(this.title)
		val list = _content
		if (list == null) {
			dest.writeInt(0)
			return
		}
		dest.writeInt(1)
		// For example, [a, null] writes 1, 2, then 1 plus a's data, then 0.
		dest.writeInt(list.size)
		for (item in list) {
			// each element is preceded by a presence flag
			if (item == null) {
				dest.writeInt(0)
				continue
			}
			dest.writeInt(1)
			item.writeToParcel(dest, flags)
		}
	}


	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<OrderDetailDeliveryInfoCardBean> = object : Parcelable.Creator<OrderDetailDeliveryInfoCardBean> {

			override fun createFromParcel(parcel: Parcel): OrderDetailDeliveryInfoCardBean {
				val title = parcel.readString()
				var list: ArrayList<OrderDetailCardItemBean?>? = null
				if (parcel.readInt() != 0) {
					val size = parcel.readInt()
					list = ArrayList(size)
					for (i in 0 until size) {
						// A 0 flag keeps the null slot, so the rebuilt list has the same size and
						// positions as the written one.
						list.add(if (parcel.readInt() == 0) null else OrderDetailCardItemBean.CREATOR.createFromParcel(parcel))
					}
				}
				return OrderDetailDeliveryInfoCardBean(title, list)
			}

			override fun newArray(size: Int): Array<OrderDetailDeliveryInfoCardBean?> {
				return arrayOfNulls(size)
			}
		}
	}
}
