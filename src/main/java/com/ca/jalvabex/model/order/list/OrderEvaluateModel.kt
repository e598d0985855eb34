/*
 * Holds a page of order evaluation rows with a hasNext flag and writes it to a Parcel by hand so
 * that nulls survive the round trip. Each nullable field is preceded by a 0/1 presence int. The
 * row list also writes its size and a presence int for each row, and non-null rows delegate to
 * OrderEvaluateRowsBean. createFromParcel must read in exactly the order the values were written.
 */
package com.ca.jalvabex.model.order.list

import android.os.Parcel
import android.os.Parcelable

data class OrderEvaluateModel(
        val hasNext: Boolean?, val rows: List<OrderEvaluateRowsBean?>?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (hasNext == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as an int because this code writes only ints for it.
            dest.writeInt((if (hasNext) 1 else 0))
        }
        if (rows == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rows.size)
            for (t in rows) {
                if (t == null) dest.writeInt(0) else {
                    dest.writeInt(1)
                    t.writeToParcel(dest, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderEvaluateModel> = object : Parcelable.Creator<OrderEvaluateModel> {
            override fun createFromParcel(parcel: Parcel): OrderEvaluateModel {
                return OrderEvaluateModel(
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0, if (parcel.readInt() == 0) null else {
                    // This count was written from rows.size. For example, rows [a, null] is
                    // written as 1, 2, 1, a's fields, 0, and is read back in the same order.
                    val count = parcel.readInt()
                    ArrayList<OrderEvaluateRowsBean?>(count).apply {
                        for (i in 0 until count) {
                            add(if (parcel.readInt() == 0) null else OrderEvaluateRowsBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                })
            }

            override fun newArray(size: Int): Array<OrderEvaluateModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
