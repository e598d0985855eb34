package com.ca.jalvabex.customer.app.p_order.errand.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The pickup times the server offers for an errand order: the days to choose from, each with its
 * time slots, and the slot currently chosen (shown on the time card).
 *
 * Field names are this project's reading of the pre-order response; the server contract is not in
 * the project.
 */
@Parcelize
data class ErrandOrderTimeData(
    val dayList: List<ErrandOrderTimeDayData>?,
    val defaultSelected: ErrandOrderTimeItemData?
) : Parcelable {

    /**
     * The day the dialog opens on: the one the server marks selected, else the one holding the
     * chosen slot, else the first day.
     */
    val selectedDayData: ErrandOrderTimeDayData?
        get() {
            val days = dayList ?: return null
            return days.firstOrNull { it.isSelected == true }
                ?: defaultSelected?.pickupTime?.let { chosen ->
                    days.firstOrNull { day -> day.timeList?.any { it.pickupTime == chosen } == true }
                }
                ?: days.firstOrNull()
        }
}

/**
 * One day of the pickup-time dialog and its slots.
 */
@Parcelize
data class ErrandOrderTimeDayData(
    val dayDesc: String?,
    val isSelected: Boolean?,
    val timeList: List<ErrandOrderTimeItemData>?
) : Parcelable {

    /** Position of the selected slot in timeList, or 0 when none is marked. */
    val selectedItemPosition: Int
        get() = timeList?.indexOfFirst { it.isSelected == true }?.takeIf { it >= 0 } ?: 0
}

/**
 * One pickup slot: the value sent back with the pre-order (pickupTime), the line shown for it
 * and, when the server gives one, the expected delivery line.
 */
@Parcelize
data class ErrandOrderTimeItemData(
    val pickupTime: String?,
    val pickupTimeDesc: String?,
    val deliveryTimeDesc: String?,
    val isSelected: Boolean?
) : Parcelable
