/*
 * Carries the tip section of an order and passes it between Android components as a Parcel.
 * writeToParcel writes each nullable child as an int flag, 0 for null or 1 followed by the child's
 * own data. The private Parcel constructor reads the fields back in the same order, so the two
 * must always change together. currency is the only field written without a flag. The stored list
 * may hold null entries, and tipList hides them from callers.
 */
package com.ca.jalvabex.customer.app.order.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class OrderTipEntityV2(
    val title: OrderTipTitleEntity?,
    val deliveryInfo: DeliveryInfoEntity?,
    val provinceInfo: ProvinceInfoEntity?,
    private val tipsList: List<TipItemEntity?>?,
    val custom: CustomTipEntity?,
    val currency: String?,
    val weatherInfo: WeatherInfoBean?,

    ) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Any mismatch shifts every
     * later read.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it == 0) null else OrderTipTitleEntity.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let {
            if (it == 0) null else parcelableCreator<DeliveryInfoEntity>().createFromParcel(parcel)
        },
        parcel.readInt().let {
            if (it == 0) null else ProvinceInfoEntity.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let {
            // The list is rebuilt from its size prefix and a flag for each item, so null items
            // survive the round trip. For example, [a, null] reads back as [a, null].
            if (it == 0) null else arrayListOf<TipItemEntity?>().apply {
                repeat(parcel.readInt()) {
                    add(
                        if (parcel.readInt() == 0) null else TipItemEntity.CREATOR.createFromParcel(parcel)
                    )
                }
            }
        },
        parcel.readInt().let {
            if (it == 0) null else parcelableCreator<CustomTipEntity>().createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readInt().let {
            if (it == 0) null else WeatherInfoBean.CREATOR.createFromParcel(parcel)
        }
    )

    /**
     * Drops null items and returns a new list on each access: [a, null, b] gives [a, b]. It is
     * null only when tipsList itself is null.
     */
    val tipList: List<TipItemEntity>?
        get() = tipsList?.filterNotNull()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
        if (deliveryInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deliveryInfo.writeToParcel(parcel, flags)
        }
        if (provinceInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            provinceInfo.writeToParcel(parcel, flags)
        }
        if (tipsList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the items so the reader knows how many flag-and-item pairs to
            // consume.
            parcel.writeInt(tipsList.size)
            tipsList.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        if (custom == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            custom.writeToParcel(parcel, flags)
        }
        // No flag is needed here because writeString accepts null and readString returns it.
        parcel.writeString(currency)
        if (weatherInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            weatherInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderTipEntityV2> {
            override fun createFromParcel(parcel: Parcel): OrderTipEntityV2 {
                return OrderTipEntityV2(parcel)
            }

            override fun newArray(size: Int): Array<OrderTipEntityV2?> {
                return arrayOfNulls(size)
            }
        }
    }

}
