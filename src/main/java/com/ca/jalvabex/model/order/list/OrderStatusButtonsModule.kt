/*
 * Holds the status operation buttons of an order, answers whether any button carries guide-bubble
 * or evaluation-reward text, and writes the list to and reads it back from an Android Parcel by
 * hand.
 */
package com.ca.jalvabex.model.order.list

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.model.isNotNullOrEmptyOrBlank
import com.ca.jalvabex.model.order.common.StatusOptButton

 data class OrderStatusButtonsModule constructor(
    val statusOptButtonsList: List<StatusOptButton>?
): Parcelable {

    fun isHaveGuideBubbleDesc(): Boolean {
        // True when at least one button has non-blank integral, platform-point or
        // delivery-discount text; a null or empty list gives false.
        return statusOptButtonsList?.firstOrNull {
            it.integralDesc.isNotNullOrEmptyOrBlank() || it.platformPoint.isNotNullOrEmptyOrBlank() || it.deliveryDiscountDesc.isNotNullOrEmptyOrBlank()
        } != null
    }

    fun isHaveEvaluateRewardDesc(): Boolean {
        return statusOptButtonsList?.firstOrNull { it.isHaveEvaluateRewardDesc()
        }!=null

    }

    companion object CREATOR : Parcelable.Creator<OrderStatusButtonsModule> {
        override fun createFromParcel(parcel: Parcel): OrderStatusButtonsModule {
            // Reads in the same order writeToParcel writes: a 0 or 1 presence flag, then the size,
            // then each button, so both sides must change together.
            val statusOptButtonsList = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<StatusOptButton>(size).apply {
                    repeat(size) {
                        add(StatusOptButton.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            return OrderStatusButtonsModule(statusOptButtonsList)
        }

        override fun newArray(size: Int): Array<OrderStatusButtonsModule?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (statusOptButtonsList == null) {
            dest.writeInt(0)
            return
        }
        // Flag 1 marks a present list; for example, two buttons write 1, then 2, then each
        // button's own fields.
        dest.writeInt(1)
        dest.writeInt(statusOptButtonsList.size)
        for (button in statusOptButtonsList) {
            button.writeToParcel(dest, flags)
        }
    }

}
