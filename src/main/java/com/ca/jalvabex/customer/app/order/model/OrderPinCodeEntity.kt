/*
 * Describes the order pin code setting: its titles, whether it is open, whether closing is
 * allowed, and the prompts for opening and closing. subTitle depends on the mutable isOpen flag,
 * so it follows any later change to isOpen. The entity is parcelled field by field. The nested
 * prompts are written inline by their own writeToParcel and read back by their CREATOR at the same
 * position, so both sides must keep one order.
 */
package com.ca.jalvabex.customer.app.order.model

import android.os.Parcel
import android.os.Parcelable

data class OrderPinCodeEntity(
    val title: String?,
    val openSubTitle: String?,
    val closeSubTitle: String?,
    var isOpen: Boolean?,
    val isEnableClose: Boolean?,
    val openDialogInfo: OrderPinCodeOpenedPrompt?,
    val closeDialogInfo: OrderPinCodeClosedPrompt?
) : Parcelable {

    /**
     * Only isOpen == true selects openSubTitle; both false and null fall back to closeSubTitle.
     */
    val subTitle: String?
        get() {
            return if (isOpen == true) openSubTitle else closeSubTitle
        }

    // Nullable values are preceded by a presence flag (0 = null).
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let {
            OrderPinCodeOpenedPrompt.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            OrderPinCodeClosedPrompt.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(openSubTitle)
        parcel.writeString(closeSubTitle)
        // For example, isOpen = false writes 1 then 0, while null writes only 0, and the
        // constructor reads that back as null.
        isOpen?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        isEnableClose?.let {
            parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        openDialogInfo?.let {
            parcel.writeInt(1); it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        closeDialogInfo?.let {
            parcel.writeInt(1); it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderPinCodeEntity> {
        override fun createFromParcel(parcel: Parcel): OrderPinCodeEntity {
            return OrderPinCodeEntity(parcel)
        }

        override fun newArray(size: Int): Array<OrderPinCodeEntity?> {
            return arrayOfNulls(size)
        }
    }

}
