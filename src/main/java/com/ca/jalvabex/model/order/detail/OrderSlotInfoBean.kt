/*
 * Holds a pickup slot for an order: pickup code, slot number, status text and optional guide
 * content. It is parcelled by hand in the order writeToParcel sets. isDisplaySlotPrompt folds the
 * nullable server flag into a plain Boolean for callers.
 */
package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * 订单取餐格口信息
 */
data class OrderSlotInfoBean(
    /*取餐码*/
    val pickupCode: String?,
    /*格口号*/
    val slotNum: String?,
    /*格口状态描述*/
    val slotStatusDesc: String?,
    /*是否展示格口说明入口*/
    val displaySlotPrompt: Boolean?,
    /*格口地址说明, the guide's title*/
    val addressDisplayInfo: String? = null,
    /*格口位置图片*/
    val photos: MutableList<String>? = null,
    /*开格口引导图*/
    val openGuideImageUrl: String? = null
) : Parcelable {

    /**
     * Both null and false give false here.
     */
    val isDisplaySlotPrompt: Boolean
        get() = displaySlotPrompt == true

    // Field order here is the parcel format; createFromParcel reads in the same order. Nullable
    // non-String values carry a leading 0 (null) / 1 (present) flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pickupCode)
        parcel.writeString(slotNum)
        parcel.writeString(slotStatusDesc)
        // A Boolean takes two ints. True writes 1, 1, false writes 1, 0 and null writes just 0, so
        // all three states come back.
        displaySlotPrompt?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(addressDisplayInfo)
        // No flag is needed here, because writeStringList records a null list itself and
        // createStringArrayList returns null for it.
        parcel.writeStringList(photos)
        parcel.writeString(openGuideImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderSlotInfoBean> {
        override fun createFromParcel(parcel: Parcel): OrderSlotInfoBean {
            return OrderSlotInfoBean(
                pickupCode = parcel.readString(),
                slotNum = parcel.readString(),
                slotStatusDesc = parcel.readString(),
                displaySlotPrompt = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                addressDisplayInfo = parcel.readString(),
                photos = parcel.createStringArrayList(),
                openGuideImageUrl = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderSlotInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
