/*
 * Describes one extra fee line on an order: its amount, a struck-through original amount, an
 * optional explanation and optional child lines. It is parcelled by hand. The child lines are the
 * same type, so writing and reading recurse through writeToParcel and CREATOR down the whole tree.
 */
package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * 订单详情附加费用（配送费、服务费……），可带子项
 */
data class OrderDetailSettlementInfoModel(
    val title: String?,
    val amount: String?,
    /*划线原价*/
    val originAmount: String?,
    val rightIcon: String?,
    /*费用说明，为空时不可点击*/
    val labelDesc: OrderDetailChargeDoubtModel?,
    /*子项，非空时可展开*/
    val nextList: List<OrderDetailSettlementInfoModel>?
) : Parcelable {

    // Field order here is the parcel format; createFromParcel reads in the same order. Nullable
    // non-String values carry a leading 0 (null) / 1 (present) flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(amount)
        parcel.writeString(originAmount)
        parcel.writeString(rightIcon)
        labelDesc?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // Each child writes its own fields, including its own nextList, so the nesting depth
        // survives. A fee with two childless children writes 1, 2, then for each child its four
        // strings and its two flags.
        nextList?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDetailSettlementInfoModel> {
        override fun createFromParcel(parcel: Parcel): OrderDetailSettlementInfoModel {
            // The recursive read uses this same CREATOR, so it consumes exactly what the recursive
            // write produced.
            return OrderDetailSettlementInfoModel(
                title = parcel.readString(),
                amount = parcel.readString(),
                originAmount = parcel.readString(),
                rightIcon = parcel.readString(),
                labelDesc = if (parcel.readInt() == 0) null else OrderDetailChargeDoubtModel.CREATOR.createFromParcel(parcel),
                nextList = if (parcel.readInt() == 0) null else List(parcel.readInt()) { OrderDetailSettlementInfoModel.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<OrderDetailSettlementInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
