/*
 * Represents one delivery option with its texts, a selection flag and nested sub-options, and
 * carries it through a Parcel. writeToParcel writes the four strings, a marker-prefixed Boolean,
 * the prompt, and then a marker, size and inline items for sub_options. createFromParcel reads the
 * same sequence back. Each sub-option is delegated to PreOrderDeliverySubOptionItem's own
 * writeToParcel and CREATOR, which must stay paired.
 */
package com.ca.jalvabex.customer.app.p_order.create.model

import android.os.Parcel
import android.os.Parcelable

data class PreOrderDeliveryOptionItem(
    val id: String?,
    val title: String?,
    val deliverer_remark_prompt: String?,
    val marker: String?,
    val selected: Boolean?,
    val prompt: String?,
    val sub_options: List<PreOrderDeliverySubOptionItem>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(deliverer_remark_prompt)
        parcel.writeString(marker)

        // Null writes just 0. A value writes 1 followed by 1 for true or 0 for false.
        if (selected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (selected) 1 else 0)
        }

        parcel.writeString(prompt)

        // A null list writes only 0, and an empty list writes 1 then size 0. This keeps null and
        // empty distinct after reading back.
        if (sub_options == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sub_options.size)
            for (item in sub_options) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {

        private const val NON_CONTACT = "0"
        private const val OUT_DOOR = "2"

        @JvmField
        val CREATOR: Parcelable.Creator<PreOrderDeliveryOptionItem> =
            object : Parcelable.Creator<PreOrderDeliveryOptionItem> {
                override fun createFromParcel(parcel: Parcel): PreOrderDeliveryOptionItem {
                    val id = parcel.readString()
                    val title = parcel.readString()
                    val deliverer_remark_prompt = parcel.readString()
                    val marker = parcel.readString()
                    // A zero marker means no value Int was written, so the value Int is read only
                    // for a non-zero marker.
                    val selected = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    }
                    val prompt = parcel.readString()

                    // Reads size, then rebuilds that many sub-options in order from the shared
                    // parcel position; size 0 yields an empty list rather than null.
                    val subOptionList = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<PreOrderDeliverySubOptionItem>(size)
                        repeat(size) {
                            list.add(PreOrderDeliverySubOptionItem.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }

                    return PreOrderDeliveryOptionItem(
                        id,
                        title,
                        deliverer_remark_prompt,
                        marker,
                        selected,
                        prompt,
                        subOptionList
                    )
                }

                override fun newArray(size: Int): Array<PreOrderDeliveryOptionItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
