/*
 * Carries the receipt section of an order detail (goods, fee lines, discounts and totals) and
 * moves it through a Parcel by hand. writeToParcel and CREATOR.createFromParcel must stay in
 * lockstep. Each field is written and read in one fixed sequence, and every list or nested model
 * hands off to its element type's own writeToParcel and CREATOR. Adding, removing or reordering a
 * field means changing both methods the same way, or every later read lands on the wrong values.
 */
package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * 订单详情小票信息：商品、费用明细、优惠与合计
 */
data class OrderDetailReceiptInfoModel(
    val title: String?,
    /*帮我送订单的物品*/
    val contents: List<OrderDetailProductModel>?,
    val goods: List<OrderDetailGoodsItemModel>?,
    /*实付合计*/
    val totalPrice: String?,
    /*已优惠金额*/
    val discountsPrice: String?,
    /*商品费用*/
    val goodTotalPriceInfos: List<OrderDetailNormalChargeModel>?,
    /*商品优惠*/
    val goodsDiscounts: OrderDetailGoodsDiscountModel?,
    /*订单优惠*/
    val discounts: List<OrderDetailDiscountChargeModel>?,
    /*附加费用*/
    val settlementInfo: List<OrderDetailSettlementInfoModel>?
) : Parcelable {

    // Field order here is the parcel format; createFromParcel reads in the same order. Nullable
    // non-String values carry a leading 0 (null) / 1 (present) flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // A list is written as the present flag, then its size, then each element's own fields. A
        // two-item list writes 1, 2, item, item, and a null list writes only 0. An empty list
        // writes 1, 0, so it comes back as an empty list, not null.
        contents?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        goods?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        parcel.writeString(totalPrice)
        parcel.writeString(discountsPrice)
        goodTotalPriceInfos?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        // A single nested model gets the flag but no size, because exactly one object follows when
        // it is present.
        goodsDiscounts?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        discounts?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        settlementInfo?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDetailReceiptInfoModel> {
        override fun createFromParcel(parcel: Parcel): OrderDetailReceiptInfoModel {
            // Named arguments are evaluated in the order they are written, which keeps the reads
            // aligned with writeToParcel. List(n) then calls the element creator n times, and each
            // call consumes one element's fields.
            return OrderDetailReceiptInfoModel(
                title = parcel.readString(),
                contents = if (parcel.readInt() == 0) null else List(parcel.readInt()) { OrderDetailProductModel.CREATOR.createFromParcel(parcel) },
                goods = if (parcel.readInt() == 0) null else List(parcel.readInt()) { OrderDetailGoodsItemModel.CREATOR.createFromParcel(parcel) },
                totalPrice = parcel.readString(),
                discountsPrice = parcel.readString(),
                goodTotalPriceInfos = if (parcel.readInt() == 0) null else List(parcel.readInt()) { OrderDetailNormalChargeModel.CREATOR.createFromParcel(parcel) },
                goodsDiscounts = if (parcel.readInt() == 0) null else OrderDetailGoodsDiscountModel.CREATOR.createFromParcel(parcel),
                discounts = if (parcel.readInt() == 0) null else List(parcel.readInt()) { OrderDetailDiscountChargeModel.CREATOR.createFromParcel(parcel) },
                settlementInfo = if (parcel.readInt() == 0) null else List(parcel.readInt()) { OrderDetailSettlementInfoModel.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<OrderDetailReceiptInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
