/*
 * Carries the create-order arguments across an Android Parcel. writeToParcel writes the fields in
 * a fixed order, and Creator.createFromParcel reads them back in that same order. Adding, removing
 * or reordering a field means changing both sides together, or every later read will be
 * misaligned. The nullable list and the nullable Long each go behind an int presence flag, where 0
 * means null and 1 means a value follows.
 */
package com.ca.jalvabex.customer.app.order.model

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.address.PickupPointsBean
import com.ca.jalvabex.model.order.create.ShippingTypeTabInfo

/**
 * 原生给Flutter的通用model参数
 */
data class CreateOrderArguments(
    val restaurantId: String?,
    val sn: String?,
    val shippingType: Int,
    val supportShippingTypes: List<ShippingTypeTabInfo>?,
    val burkDeliveryId: String?,
    val cartId: String?,
    val rTraceId: String?,
    val gTraceId: String?,
    val pickupPointsBean: PickupPointsBean?,
    val restaurantType: Int,
    val addressType: String?,
    /**
     * 用来标识跳转的下单页面的来源于哪里
     */
    val createOrderSource: String?,
    val addressId: Long?,
    val placeOrderSessionId: String?,
    /**
     * 标识是否来源于Wechat小程序
     */
    val wechatId: String?
): Parcelable{
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(restaurantId)
        dest.writeString(sn)
        dest.writeInt(shippingType)
        // A null list writes only the flag 0. An empty list writes 1 and then size 0, so it reads
        // back as an empty list rather than null.
        if (supportShippingTypes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(supportShippingTypes.size)
            // map is used only for its side effect of writing each element in order; its result is
            // discarded.
            supportShippingTypes.map { dest.writeParcelable(it, flags) }
        }
        dest.writeString(burkDeliveryId)
        dest.writeString(cartId)
        dest.writeString(rTraceId)
        dest.writeString(gTraceId)
        dest.writeParcelable(pickupPointsBean, flags)
        dest.writeInt(restaurantType)
        dest.writeString(addressType)
        dest.writeString(createOrderSource)
        // writeLong cannot take null, so the flag comes first: addressId 42 writes 1 and then 42,
        // while null writes only 0.
        if (addressId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(addressId)
        }
        dest.writeString(placeOrderSessionId)
        dest.writeString(wechatId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateOrderArguments> = CreateOrderArguments.Creator()
    }

    class Creator : Parcelable.Creator<CreateOrderArguments> {
        override fun createFromParcel(parcel: Parcel): CreateOrderArguments = CreateOrderArguments(
            restaurantId = parcel.readString(),
            sn = parcel.readString(),
            shippingType = parcel.readInt(),
            supportShippingTypes = parcel.readInt().takeIf { it != 0 }?.let {
                // readParcelable returns nullable elements, so the cast only changes the static
                // type. A null element would still end up inside the list. The size read here must
                // directly follow the presence flag, matching the write order.
                @Suppress("UNCHECKED_CAST")
                MutableList(parcel.readInt()) {
                    parcel.readParcelable<ShippingTypeTabInfo>(CreateOrderArguments::class.java.classLoader)
                } as List<ShippingTypeTabInfo>
            },
            burkDeliveryId = parcel.readString(),
            cartId = parcel.readString(),
            rTraceId = parcel.readString(),
            gTraceId = parcel.readString(),
            pickupPointsBean = parcel.readParcelable(CreateOrderArguments::class.java.classLoader),
            restaurantType = parcel.readInt(),
            addressType = parcel.readString(),
            createOrderSource = parcel.readString(),
            addressId = if (parcel.readInt() != 0) parcel.readLong() else null,
            placeOrderSessionId = parcel.readString(),
            wechatId = parcel.readString()
        )

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<CreateOrderArguments?> = arrayOfNulls(size)
    }
}
