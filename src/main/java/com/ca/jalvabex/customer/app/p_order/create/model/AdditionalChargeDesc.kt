/*
 * Holds a title, an optional list of items and a button label, and flattens them to and from an
 * Android Parcel. The Parcel constructor must read the fields in exactly the order writeToParcel
 * writes them: title, then the content block, then button.
 */
package com.ca.jalvabex.customer.app.p_order.create.model

import android.os.Parcel
import android.os.Parcelable
import ca.jalvabex.common.widgets.dialog.hint.HintDialog

data class AdditionalChargeDesc(val title:String?,
                                val content:List<HintDialog.Builder.Item>?,
                                val button:String?): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if(parcel.readInt() == 0) {
            null
        }else {
            val size = parcel.readInt()
            val list = ArrayList<HintDialog.Builder.Item>(size)
            repeat(size) {
                list.add(parcel.readParcelable(AdditionalChargeDesc::class.java.classLoader))
            }
            list
        },
        parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // Null and empty stay distinct: null writes only 0, while an empty list writes 1 then a
        // count of 0.
        if(content == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(content.size)
            content.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
        parcel.writeString(button)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks the creator up by the name CREATOR when it rebuilds the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AdditionalChargeDesc> {
        override fun createFromParcel(parcel: Parcel): AdditionalChargeDesc {
            return AdditionalChargeDesc(parcel)
        }

        override fun newArray(size: Int): Array<AdditionalChargeDesc?> {
            return arrayOfNulls(size)
        }
    }
}
