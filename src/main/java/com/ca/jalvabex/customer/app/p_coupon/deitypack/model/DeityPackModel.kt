/*
 * Holds a deity pack's title, expiry text, rule and list of packages, and makes it Parcelable by
 * hand so it can be passed between Android components. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order. Each package is handed to PackagesModel's own parcel
 * methods, so a change in either class must keep both sides in step.
 */
package com.ca.jalvabex.customer.app.p_coupon.deitypack.model

import android.os.Parcel
import android.os.Parcelable

/**
 * deity pack
 */
data class DeityPackModel(
    val title: String? = null,
    val expirationDate: String? = null,
    val rule: String? = null,
    val packages:List<PackagesModel?>? = null
): Parcelable {

    /**
     * 是否有数据
     */
    fun isHaveData(): Boolean {
        // True only when the list exists and has at least one entry; the entries themselves may
        // still be null.
        return !packages.isNullOrEmpty()
    }

    companion object CREATOR : Parcelable.Creator<DeityPackModel> {
        override fun createFromParcel(parcel: Parcel): DeityPackModel {
            return DeityPackModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let {
                        // A 0 flag means writeToParcel saw a null list, so no count follows it in
                        // the parcel.
                        if (it == 0) {
                            null
                        } else {
                            val readInt = parcel.readInt()
                            val list = ArrayList<PackagesModel?>(readInt)
                            for (i in 0 until readInt) {
                                val read = parcel.readInt()
                                // Each element carries its own presence flag; for example, [A,
                                // null] is written as 1, 2, 1, A's fields, 0.
                                if (read == 0) {
                                    list.add(null)
                                } else {
                                    list.add(PackagesModel.createFromParcel(parcel))
                                }
                            }
                            list
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<DeityPackModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(expirationDate)
        dest.writeString(rule)
        if (null == packages) {
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(packages.size)
            packages.forEach {
                if (null == it) {
                    dest.writeInt(0)
                }else{
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }
}
