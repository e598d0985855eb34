package com.ca.jalvabex.customer.app.p_order.create.model

import android.os.Parcel
import android.os.Parcelable

import ca.jalvabex.android.json.JsonParseUtils

import com.ca.jalvabex.model.order.create.OrderExpiredGoodsEntity
import com.ca.jalvabex.model.order.create.OrderPremiumDeliveryEntity
import com.ca.jalvabex.model.order.create.PreOrderAddressEntity
import com.ca.jalvabex.model.order.create.PreOrderExpressDeliveryEntity

/**
 * The pre-order (quote) of the create-order page for one shipping type: the delivery time, the
 * express / premium delivery offers, the promotion to send back with the order, the restaurant
 * and the address. It travels in a Parcel as its own JSON, so every nested part goes along
 * whether or not it is Parcelable itself.
 */
data class PreOrderEntity(
    val shipping_type: Int? = null,
    val order_time: PreOrderTimeEntity? = null,
    val expressDelivery: PreOrderExpressDeliveryEntity? = null,
    val premiumDelivery: OrderPremiumDeliveryEntity? = null,
    /** Echoed back unchanged in the create-order request. */
    val orderPromotion: String? = null,
    val restaurant: PreOrderRestaurantsEntity? = null,
    val address: PreOrderAddressEntity? = null,
    /** The goods that can no longer be ordered, sent with a 400004 refusal. */
    val invalidGoodInfo: OrderExpiredGoodsEntity? = null,
    /** The coupon part of the quote (selected coupon, count, package). */
    val coupon_info: PreOrderCouponInfoEntity? = null,
    /** Present when the order may be paid by a friend. */
    val agencyPaymentInfo: PreOrderAgencyPayEntity? = null
) : Parcelable {

    /** The batch code of the selected delivery time, set when the quote arrives. */
    var batchCode: String? = null

    /** The group sn of the selected delivery time, set when the quote arrives. */
    var bulkSn: String? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(JsonParseUtils.parseObjectToJson(this))
    }

    companion object CREATOR : Parcelable.Creator<PreOrderEntity> {
        /** An unreadable parcel gives an empty entity rather than null. */
        override fun createFromParcel(parcel: Parcel): PreOrderEntity {
            return JsonParseUtils.parseObjectJson(parcel.readString(), PreOrderEntity::class.java)
                ?: PreOrderEntity()
        }

        override fun newArray(size: Int): Array<PreOrderEntity?> = arrayOfNulls(size)
    }
}
