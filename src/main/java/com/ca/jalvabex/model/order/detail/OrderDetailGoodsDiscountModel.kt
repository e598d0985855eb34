/*
 * Parcels an order's goods discount total together with its detail rows, each row written and read
 * through OrderDetailNormalChargeModel.
 */
package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * 订单详情商品优惠合计及其明细
 */
data class OrderDetailGoodsDiscountModel(
    val title: String?,
    val amount: String?,
    /*优惠明细*/
    val next: List<OrderDetailNormalChargeModel>?
) : Parcelable {

    // Field order here is the parcel format; createFromParcel reads in the same order. Nullable
    // non-String values carry a leading 0 (null) / 1 (present) flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(amount)
        // The list goes out as presence flag, size, then each row: two rows give 1, 2, row, row;
        // null gives 0; an empty list gives 1, 0 and reads back empty, not null.
        next?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDetailGoodsDiscountModel> {
        override fun createFromParcel(parcel: Parcel): OrderDetailGoodsDiscountModel {
            // List(size) calls the row creator once per index in turn, so rows come back in their
            // written order.
            return OrderDetailGoodsDiscountModel(
                title = parcel.readString(),
                amount = parcel.readString(),
                next = if (parcel.readInt() == 0) null else List(parcel.readInt()) { OrderDetailNormalChargeModel.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<OrderDetailGoodsDiscountModel?> {
            return arrayOfNulls(size)
        }
    }
}
