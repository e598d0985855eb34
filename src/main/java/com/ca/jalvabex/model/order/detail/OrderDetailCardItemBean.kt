/*
 * Carries one label-and-content row of an order detail info card through a Parcel, writing
 * strings, the copy flag and an optional prompt in a fixed order.
 */
package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.common.PromptTipEntity

/**
 * 订单详情信息卡片中的一行（标签 + 内容），type 为 [OrderDetailInfoType]
 */
data class OrderDetailCardItemBean(
    /*行类型 [OrderDetailInfoType]*/
    val type: String?,
    val label: String?,
    val name: String?,
    /*副内容*/
    val subName: String?,
    /*是否可复制*/
    val isCopy: Boolean = false,
    /*点击内容弹出的说明，为空时不展示箭头*/
    val prompt: PromptTipEntity?
) : Parcelable {

    // Field order here is the parcel format; createFromParcel reads in the same order. Nullable
    // non-String values carry a leading 0 (null) / 1 (present) flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(label)
        parcel.writeString(name)
        parcel.writeString(subName)
        // isCopy is never null, so it goes out as a bare 1 or 0 with no presence flag.
        parcel.writeInt(if (isCopy) 1 else 0)
        // The prompt is written last: a null prompt leaves a single trailing 0, a present one a 1
        // followed by whatever PromptTipEntity writes for itself.
        prompt?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDetailCardItemBean> {
        override fun createFromParcel(parcel: Parcel): OrderDetailCardItemBean {
            // Kotlin evaluates named arguments in the order written here, so this order, not the
            // constructor's, must match writeToParcel.
            return OrderDetailCardItemBean(
                type = parcel.readString(),
                label = parcel.readString(),
                name = parcel.readString(),
                subName = parcel.readString(),
                isCopy = parcel.readInt() != 0,
                prompt = if (parcel.readInt() == 0) null else PromptTipEntity.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OrderDetailCardItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
