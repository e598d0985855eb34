/*
 * Holds a summary of an order awaiting evaluation: restaurant details, time, tip message, delivery
 * photo, button label and business type. It travels between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the same fields in the same order. The
 * nullable-receiver extensions turn a missing bean or field into an empty string and pass both
 * photo fields through Utils.assembleImageUrl.
 */
package com.ca.jalvabex.customer.app.orderlist.model

import android.os.Parcel
import android.os.Parcelable
import ca.jalvabex.common.utils.Utils
import com.ca.jalvabex.model.order.common.OrderBusinessType

data class EvaluateOrderBean(
    val orderSn: String?,
    val restaurantId: String?,
    val restaurantName: String?,
    val restaurantPhoto: String?,
    val orderTime: String?,
    val tipMsg: String?,
    val deliveryPhoto: String?,
    val button: String?,
    val businessType: Int?,
) : Parcelable {
    /**
     * Falls back to the WM business type when businessType is null, so callers always get a
     * non-null Int.
     */
    val orderBizType: Int
        get() = businessType ?: OrderBusinessType.WM_BUSINESS_TYPE.type

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderSn)
        dest.writeString(restaurantId)
        dest.writeString(restaurantName)
        dest.writeString(restaurantPhoto)
        dest.writeString(orderTime)
        dest.writeString(tipMsg)
        dest.writeString(deliveryPhoto)
        dest.writeString(button)
        // presence flag (1) followed by the value, or a single 0 when absent
        dest.writeInt(businessType?.let {
            dest.writeInt(1)
            it
        } ?: 0)
    }

    class Creator : Parcelable.Creator<EvaluateOrderBean> {
        override fun createFromParcel(parcel: Parcel): EvaluateOrderBean {
            return EvaluateOrderBean(
                orderSn = parcel.readString(),
                restaurantId = parcel.readString(),
                restaurantName = parcel.readString(),
                restaurantPhoto = parcel.readString(),
                orderTime = parcel.readString(),
                tipMsg = parcel.readString(),
                deliveryPhoto = parcel.readString(),
                button = parcel.readString(),
                businessType = if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<EvaluateOrderBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvaluateOrderBean> = Creator()
    }
}
fun EvaluateOrderBean?.getButtonText() = this?.button ?: ""
fun EvaluateOrderBean?.getOrderSn() = this?.orderSn ?: ""
fun EvaluateOrderBean?.getRestaurantName() = this?.restaurantName ?: ""
fun EvaluateOrderBean?.getRestaurantPhoto() = this?.restaurantPhoto?.let { Utils.assembleImageUrl(it) } ?: ""
fun EvaluateOrderBean?.getOrderTime() = this?.orderTime ?: ""
fun EvaluateOrderBean?.getTipMsg() = this?.tipMsg ?: ""
fun EvaluateOrderBean?.getDeliveryPhoto() = this?.deliveryPhoto?.let { Utils.assembleImageUrl(it) } ?: ""
