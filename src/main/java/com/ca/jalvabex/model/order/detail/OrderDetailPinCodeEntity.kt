/*
 * Parcels the order's receipt pin code, whether it is hidden, and an optional explanation dialog
 * carried as a nested parcel. The outer entity writes its dialog through PinCodeDialog, which
 * writes each list item through PinCodePromptItemInfo, so each nested writer and its creator must
 * stay in step.
 */
package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * 订单详情收货码（pin码）
 */
data class OrderDetailPinCodeEntity(
    val code: String?,
    /*是否隐藏收货码*/
    val hideCode: Boolean?,
    /*点击收货码弹出的说明，为空时不可点击*/
    val dialog: PinCodeDialog?
) : Parcelable {

    /**
     * A missing hideCode counts as shown; only an explicit true hides the code.
     */
    fun isHideCode(): Boolean = hideCode == true

    // Field order here is the parcel format; createFromParcel reads in the same order. Nullable
    // non-String values carry a leading 0 (null) / 1 (present) flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // hideCode has three states on the wire: null writes 0, true writes 1, 1 and false writes
        // 1, 0.
        hideCode?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        dialog?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDetailPinCodeEntity> {
        override fun createFromParcel(parcel: Parcel): OrderDetailPinCodeEntity {
            // The paired readInt calls for hideCode and dialog rely on the named arguments being
            // evaluated in this written order.
            return OrderDetailPinCodeEntity(
                code = parcel.readString(),
                hideCode = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                dialog = if (parcel.readInt() == 0) null else PinCodeDialog.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OrderDetailPinCodeEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 收货码说明弹窗
     */
    data class PinCodeDialog(
        val title: String?,
        val list: MutableList<PinCodePromptItemInfo>?
    ) : Parcelable {

        // Field order here is the parcel format; createFromParcel reads in the same order. Nullable
        // non-String values carry a leading 0 (null) / 1 (present) flag.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            // An empty list writes 1, 0 and reads back as an empty MutableList, while null writes
            // only 0 and stays null.
            list?.let { list ->
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                list.forEach { it.writeToParcel(parcel, flags) }
            } ?: parcel.writeInt(0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PinCodeDialog> {
            override fun createFromParcel(parcel: Parcel): PinCodeDialog {
                return PinCodeDialog(
                    title = parcel.readString(),
                    list = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { PinCodePromptItemInfo.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<PinCodeDialog?> {
                return arrayOfNulls(size)
            }
        }
    }
}
